/*
 * Linear layout that calls its public setup hook once inflation has finished, except when rendered
 * in the layout editor preview.
 */
package com.torravio.m5k.partials;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;

public class MainMenu extends LinearLayout {

    private Context context;
    private RecyclerView notificationsRecyclerView;
    /**
     * The AQuery helper is created during field initialization, bound to this view, before the
     * constructor body runs.
     */
    AQuery aq = new AQuery(this);



    public MainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The layout editor preview also runs onFinishInflate, so setup is skipped there.
        if (isInEditMode()) {
            return;
        }

        setup();
    }

    public void setup() {

    }
}
