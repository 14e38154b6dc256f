/*
 * Null-safe view visibility helpers: one pair toggles VISIBLE and GONE, the other VISIBLE and
 * INVISIBLE, which keeps layout space. Null views are ignored.
 */
package com.torravio.m5k.extensions

import android.view.View

fun View?.show(visible: Boolean = true) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * hide(false) shows the view.
 */
fun View?.hide(hide: Boolean = true) {
    this.show(!hide)
}

fun View?.visible(visible: Boolean = true) {
    this?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View?.invisible(invisible: Boolean = true) {
    this.visible(!invisible)
}

fun View?.gone() {
    this?.visibility = View.GONE
}
