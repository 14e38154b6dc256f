/*
 * Drives a navigation bar's child views (title text, logo image, left button and background
 * wrapper) through an AQuery bound to this layout, looking each child up by resource id on every
 * call. setTitle and the showLogo overloads switch between the title and the logo, while the other
 * methods recolor the bar or wire up the left button.
 */
package com.torravio.zs.partials;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.mcdo.m5k.R;

public class ZSNavigationBar extends RelativeLayout {
    private Context context;
    private AQuery aq;

    public ZSNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Because the AQuery is bound to this view, id lookups search only this layout's
        // descendants.
        aq = new AQuery(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }
    }

    public void setTitle(int stringId) {
        this.setTitle(getResources().getString(stringId));
    }

    /**
     * A null or empty title leaves both the title and the logo exactly as they were.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            aq.id(R.id.textNavBarTitle).text(title).visible();
            aq.id(R.id.logoNavBar).gone();
        }
    }

    public void showLogo(Bitmap bitmap) {
        aq.id(R.id.textNavBarTitle).gone();
        aq.id(R.id.logoNavBar).visible().image(bitmap);
    }

    /**
     * Only the title is hidden; the logo keeps whatever visibility and image it already had.
     */
    public void showLogo() {
        aq.id(R.id.textNavBarTitle).gone();
    }

    public void showBtnLeft(int imageId, View.OnClickListener listener) {
        aq.id(R.id.btnNavBarLeft).visible().image(imageId).clicked(listener);
    }

    public void hideBtnLeft() {
        // Invisible rather than gone, so the button still takes up its space in the layout.
        aq.id(R.id.btnNavBarLeft).invisible();
    }

    public void setNavBarColor(int color) {
        aq.id(R.id.wrapperNavBar).backgroundColor(color);
    }

    public void setNavBarTitleColor(int colorId) {
        aq.id(R.id.textNavBarTitle).textColor(getResources().getColor(colorId));
    }

    public void setBtnLeftListener(View.OnClickListener listener) {
        aq.id(R.id.btnNavBarLeft).clicked(listener);
    }
}
