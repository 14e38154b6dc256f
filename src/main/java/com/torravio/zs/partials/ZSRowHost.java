/*
 * Shows one host as a list row: its name and URL go into two text views, which are painted black,
 * or green when the host is the current one.
 */
package com.torravio.zs.partials;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.torravio.zs.dto.ZSHostDto;
import com.mcdo.m5k.R;

public class ZSRowHost extends LinearLayout {
    private AQuery aq;
    private ZSHostDto host;

    public ZSRowHost(Context context, AttributeSet attrs) {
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

    public void setHost(ZSHostDto host) {
        this.host = host;

        // Both views are reset to black first, so a row that gets a non-current host after showing
        // the current one drops its green.
        aq.id(R.id.textName).text(host.getHostName()).textColor(getResources().getColor(R.color.black));
        aq.id(R.id.textUrl).text(host.getHostUrl()).textColor(getResources().getColor(R.color.black));

        if (host.isCurrentHost()) {
            aq.id(R.id.textName).textColor(getResources().getColor(R.color.green));
            aq.id(R.id.textUrl).textColor(getResources().getColor(R.color.green));
        }
    }
}
