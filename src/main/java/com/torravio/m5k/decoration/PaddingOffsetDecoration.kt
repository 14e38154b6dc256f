/*
 * Sets left and right insets for each row from dp values that are converted to pixels once, at
 * construction.
 */
package com.torravio.m5k.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torravio.m5k.utils.MetricUtils

/**
 * Horizontal list spacing in dp: before the first item, between items and after the last one.
 */
class PaddingOffsetDecoration(resources: Resources, start: Int, between: Int, end: Int) : RecyclerView.ItemDecoration() {

    private val startPx = MetricUtils.dpToPx(resources, start)
    private val betweenPx = MetricUtils.dpToPx(resources, between)
    private val endPx = MetricUtils.dpToPx(resources, end)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Example in dp: start 16, between 8, end 12 with three items gives lefts 16, 8, 8 and
        // rights 0, 0, 12.
        outRect.left = if (position == 0) startPx else betweenPx
        outRect.right = if (position == state.itemCount - 1) endPx else 0
    }
}
