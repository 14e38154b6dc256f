package com.torravio.m5k.extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog

@JvmOverloads
fun Context.showDialog(
    title: String?,
    message: String?,
    acceptText: String? = null,
    onAccept: (() -> Unit)? = {},
    cancelText: String? = null,
    onCancel: (() -> Unit)? = {},
    cancelable: Boolean = false
) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    // Each button is added only when its callback is non-null and its text non-empty, so with the
    // defaults the dialog has no buttons.
    if (onAccept != null && !acceptText.isNullOrEmpty()) {
        builder.setPositiveButton(acceptText) { _, _ -> onAccept() }
    }
    if (onCancel != null && !cancelText.isNullOrEmpty()) {
        builder.setNegativeButton(cancelText) { _, _ -> onCancel() }
    }
    // This fires on every dismissal, including after the accept button, so onCancel can also run
    // after onAccept.
    builder.setOnDismissListener { onCancel?.invoke() }
    builder.setCancelable(cancelable)
    builder.show()
}
