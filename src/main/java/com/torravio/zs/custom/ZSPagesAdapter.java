/*
 * Pager adapter whose items are themselves the page views. instantiateItem adds the item at a
 * position to the ViewPager, destroyItem removes it, and isViewFromObject matches by identity.
 */
package com.torravio.zs.custom;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ZSPagesAdapter<T> extends PagerAdapter {

    private List<T> itemsList;
    private ZSViewPager<T> pager;


    public ZSPagesAdapter(List<T> itemsList, ZSViewPager<T> pager) {
        this.itemsList = itemsList;
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return itemsList.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Casts each item to View, so the list's elements must be View instances at runtime.
        View view = (View) itemsList.get(position);
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void reload() {
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, because each page object is its own view.
        return view == (View) object;
    }
}
