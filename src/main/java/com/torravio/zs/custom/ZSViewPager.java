/*
 * Pages a generic list of items through ZSPagesAdapter and adds auto-rotation, tap detection and
 * page-change callbacks. addPage and clear edit the shared list, and reload pushes the changes to
 * the adapter. Auto-rotation posts a runnable on a Handler that advances one page and reposts
 * itself. This stops on drag or detach and restarts on attach. onTouchEvent measures horizontal
 * travel to tell a tap from a swipe, then calls the stored click listener with the current page.
 */
package com.torravio.zs.custom;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ZSViewPager<T> extends ViewPager {

	private Handler autoRotateHandler;
	private boolean enabled;
	private boolean autoRotate;
	/**
	 * Delay in milliseconds between automatic advances.
	 */
	private int autoRotateInterval = 3000;
	/**
	 * The task reposts itself after every advance, so rotation continues until stopAutoRotate or a
	 * detach, and starts again on attach. On the last page, goToPage clamps the index, so the pager
	 * stays there.
	 */
	private Runnable autoRotateRunnable = new Runnable() {
		@Override
		public void run() {
			nextPage();
			autoRotate();
		}
	};

	/**
	 * Raw screen coordinates of the touch start and of the last move. absMove sums the horizontal
	 * distance moved since ACTION_DOWN.
	 */
	private Point initPoint, lastPoint;
	private float absMove;
	/**
	 * Moves of 4 and 5 px add up to 9, which counts as a click on release. Moves of 4 and 7 px add
	 * up to 11, which does not.
	 */
	private static final float CLICK_THRESHOLD = 10f;
	private OnClickListener onClickListener;

	private List<T> pages;
	private ZSPagesAdapter<T> pagesAdapter;
	private OnPageChangedListener onPageChangedListener;

	public ZSViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor, setup is skipped, so the handler and page list stay unset there.
		if (!isInEditMode()) {
			autoRotateHandler = new Handler();
			enabled = true;
			autoRotate = false;
			pages = new ArrayList<T>();
			pagesAdapter = new ZSPagesAdapter<T>(pages, this);
			setAdapter(pagesAdapter);
			setHorizontalFadingEdgeEnabled(false);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				setOverScrollMode(View.OVER_SCROLL_NEVER);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initPoint = lastPoint = new Point((int) event.getRawX(), (int) event.getRawY());
				absMove = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// If no ACTION_DOWN was recorded, the points are seeded here so the distances
				// below have a starting point.
				if (initPoint == null) {
					initPoint = lastPoint = new Point((int) event.getRawX(), (int) event.getRawY());
				}
				// Any drag cancels the pending advance. The drag itself does not restart it.
				stopAutoRotate();
				// While no horizontal travel has built up, a move that is more vertical is
				// consumed without reaching ViewPager. For example, from (100,100) to (103,120),
				// dy 20 beats dx 3.
				if (absMove == 0 && Math.abs(initPoint.y - event.getRawY()) > Math.abs(initPoint.x - event.getRawX())) {
					return true;
				} else {
					Point p = new Point((int) event.getRawX(), (int) event.getRawY());
					int dx = Math.abs(p.x - lastPoint.x);
					absMove += dx;
					lastPoint = p;
				}
				break;
			case MotionEvent.ACTION_UP:
				// The current page object is cast to View, so T must be a View whenever a click
				// listener is set. The event still goes on to ViewPager.
				if (absMove < CLICK_THRESHOLD && onClickListener != null)
					onClickListener.onClick((View) getPages().get(getCurrentItem()));
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first leaves exactly one pending advance after the re-post.
		if (autoRotate) {
			stopAutoRotate();
			autoRotate();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (!isInEditMode()) {
			stopAutoRotate();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onScrollChanged(int x, int y, int oldLeft, int oldTop) {
		super.onScrollChanged(x, y, oldLeft, oldTop);
		// Keep parents from intercepting touch events while scrolling
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		if (autoRotate) {
			pages.size();
		}

		// Send event of page changed
		if (this.onPageChangedListener != null) {
			// Fires on every scroll frame, so one swipe can report the same position many times.
			this.onPageChangedListener.onPageChanged(getCurrentItem());
		}
	}

	public void setAutoRotate(boolean autoRotate) {
		this.autoRotate = autoRotate;

		if (this.autoRotate)
			autoRotate();
		else
			stopAutoRotate();
	}

	public void autoRotate() {
		// Every call posts another delayed run and does not check for one already pending.
		autoRotateHandler.postDelayed(autoRotateRunnable, autoRotateInterval);
	}

	public void stopAutoRotate() {
		autoRotateHandler.removeCallbacks(autoRotateRunnable);
	}

	public void setPagingEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * The adapter is not told of the change; call reload afterwards.
	 */
	public void addPage(T view) {
		this.pages.add(view);
	}

	public void clear() {
		this.pages.clear();
	}

	public void reload() {
		pagesAdapter.reload();
	}

	public void goToPage(int position) {
		// Clamps to the adapter's range. With 4 pages, 7 becomes 3 and -1 becomes 0. The move is
		// animated.
		position = Math.max(0, Math.min(getAdapter().getCount() - 1, position));
		setCurrentItem(position, true);
	}

	public void nextPage() {
		goToPage(getCurrentItem() + 1);
	}

	public void prevPage() {
		goToPage(getCurrentItem() - 1);
	}

	public Boolean isFirstPage() {
		return getCurrentItem() == 0;
	}

	public Boolean isLastPage() {
		// Compares against the list size, which matches the adapter's count only after reload.
		return getCurrentItem() == pages.size() - 1;
	}

	/**
	 * Returns the live list that the adapter reads, not a copy.
	 */
	public List<T> getPages() {
		return pages;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		this.onClickListener = l;
	}

	public OnPageChangedListener getOnPageChangedListener() {
		return onPageChangedListener;
	}

	public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
		this.onPageChangedListener = onPageChangedListener;
	}

	// Interface per notificar events de canvi de pagina
	public interface OnPageChangedListener {
		public void onPageChanged(int position);
	}

}
