/*
 * Draws one dot per page of a ZSViewPager in a horizontal row and highlights the current one.
 * setup stores the two dot images and the margin, then setPager rebuilds the dots from the
 * adapter's page count and selects the first. Each dot stacks an "on" and an "off" image and shows
 * one of them. Tapping a dot moves the pager to the matching page. The dots change only when
 * setCurrentPage is called.
 */
package com.torravio.zs.custom;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Both ids are only looked up inside a single dot, so every dot can reuse them.
 */
public class ZSPaginator extends LinearLayout {

	private static final int ID_DOT_ON = 100;
	private static final int ID_DOT_OFF = 200;

	private ColorFilter color;
	private ZSViewPager pager;
	private int pageOnResId;
	private int pageOffResId;
	private int dotsMargin;

	/**
	 * The inflation constructor leaves the images at zero and adds no dots, so setup must be
	 * called before use.
	 */
	public ZSPaginator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZSPaginator(final Context context, final ZSViewPager pager, int pageOnResId, int pageOffResId, int dotsMargin) {
		super(context);
		setup(pager, pageOnResId, pageOffResId, dotsMargin);
	}

	/**
	 * Fields are assigned before setPager because each new dot reads them while it is built.
	 */
	public void setup(final ZSViewPager pager, int pageOnResId, int pageOffResId, int dotsMargin) {
		this.pageOnResId = pageOnResId;
		this.pageOffResId = pageOffResId;
		this.dotsMargin = dotsMargin;
		setPager(pager);
	}

	public void setCurrentPage(int current) {
		// Clamps to the valid dots: with 3 dots, 5 becomes 2 and -1 becomes 0. With no dots the
		// loop does nothing.
		current = Math.max(0, Math.min(getChildCount() - 1, current));
		for (int i = 0; i < getChildCount(); i++) {
			PaginatorDot paginatorDot = (PaginatorDot) getChildAt(i);
			if (current == i) {
				// When both images are the same resource, the dot is never toggled, so the "on"
				// image stays hidden.
				if (pageOnResId != pageOffResId)
					paginatorDot.setSelected(true);
			} else {
				if (pageOnResId != pageOffResId)
					paginatorDot.setSelected(false);
			}
		}
	}

	private PaginatorDot getPaginationItem(Context context) {
		return new PaginatorDot(context, null);
	}

	private class PaginatorDot extends RelativeLayout {
		public PaginatorDot(Context context, AttributeSet attrs) {
			super(context, attrs);
			// The inner buttons are not clickable, so a tap reaches this dot-level listener.
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Position of the clicked dot inside the paginator
					int index = ZSPaginator.this.indexOfChild(v);
					pager.goToPage(index);
				}
			});

			// The margin is applied as negative horizontal padding on each dot.
			setPadding(-dotsMargin, 0, -dotsMargin, 0);

			ImageButton night = new ImageButton(context);
			night.setId(ID_DOT_ON);

			night.setImageResource(pageOnResId);
			night.setBackground(null);
			night.setClickable(false);
			// A dot starts in the "off" state; setSelected swaps which image is visible.
			night.setVisibility(View.INVISIBLE);
			addView(night);

			ImageButton day = new ImageButton(context);
			day.setId(ID_DOT_OFF);
			day.setImageResource(pageOffResId);
			day.setBackground(null);
			day.setClickable(false);
			addView(day);
		}

		@Override
		public void setSelected(boolean selected) {
			ImageButton day = findViewById(ID_DOT_OFF);
			ImageButton night = findViewById(ID_DOT_ON);

			if (selected) {
				day.setVisibility(View.INVISIBLE);
				night.setVisibility(View.VISIBLE);
			} else {
				day.setVisibility(View.VISIBLE);
				night.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setMargins(float left, float top, float right, float bottom) {
		// The layout params are cast, so this paginator must sit inside a RelativeLayout and
		// already have its params set.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		params.setMargins((int) left, (int) top, (int) right, (int) bottom);
		setLayoutParams(params);
	}

	public void setColor(ColorFilter color) {
		// Only the dots that exist now get the filter.
		this.color = color;
		for (int i = 0; i < getChildCount(); i++) {
			PaginatorDot dot = (PaginatorDot) getChildAt(i);
			((ImageButton) dot.findViewById(ID_DOT_ON)).setColorFilter(color);
			((ImageButton) dot.findViewById(ID_DOT_OFF)).setColorFilter(color);
		}
	}

	public void setPager(final ZSViewPager pager) {
		this.pager = pager;

		removeAllViews();
		// The dot count is read from the adapter once, so pages added later need another setPager
		// call.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			PaginatorDot dot = getPaginationItem(getContext());
			addView(dot);
		}
		setCurrentPage(0);
	}
}
