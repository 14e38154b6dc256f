/*
 * Converts a density-independent pixel count to whole pixels using the display metrics of the
 * given resources.
 */
package com.torravio.m5k.utils

import android.content.res.Resources
import android.util.TypedValue

object MetricUtils {

    /**
     * The float result is truncated, not rounded: 3 dp at density 2.625 gives 7.875, so 7.
     */
    fun dpToPx(resources: Resources, dip: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            resources.displayMetrics
        ).toInt()

}
