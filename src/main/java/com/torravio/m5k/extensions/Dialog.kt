package com.torravio.m5k.extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog

@JvmOverloads
fun Context.showDialog(
    title: String?,
    message: String?,
    acceptText: String? = getString(android.R.string.ok),
    onAccept: (() -> Unit)? = {},
    cancelText: String? = null,
    onCancel: (() -> Unit)? = {},
    cancelable: Boolean = false
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    // Each button is added only when its callback is non-null and its text non-empty, so with the
    // defaults the dialog has an OK button only.
    if (onAccept != null && !acceptText.isNullOrEmpty()) {
        builder.setPositiveButton(acceptText) { _, _ -> onAccept() }
    }
    if (onCancel != null && !cancelText.isNullOrEmpty()) {
        builder.setNegativeButton(cancelText) { _, _ -> onCancel() }
    }
    // This fires only when a cancelable dialog is cancelled (back or a touch outside), not after a
    // button, so each way out runs one callback.
    builder.setOnCancelListener { onCancel?.invoke() }
    builder.setCancelable(cancelable)
    builder.show()
}
