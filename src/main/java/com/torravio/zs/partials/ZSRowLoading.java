/*
 * Shows a loading message in a row; the string-resource overload of setText resolves the text and
 * passes it on to the String overload, which writes it into the textLoading view.
 */
package com.torravio.zs.partials;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.mcdo.m5k.R;

public class ZSRowLoading extends LinearLayout {
    private AQuery aq;

    public ZSRowLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        aq = new AQuery(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }
    }

    public void setText(int stringId) {
        setText(getResources().getString(stringId));
    }

    public void setText(String text) {
        aq.id(R.id.textLoading).text(text);
    }
}
