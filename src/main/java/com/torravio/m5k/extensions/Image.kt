/*
 * Loads a string source or a resource id into the view through Glide, with an optional placeholder
 * resource.
 */
package com.torravio.m5k.extensions

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.load(image: String, placeholder: Int? = null, ctx: Context? = null) {
    // Uses ctx when given, else the view's context. Glide ties the request's lifecycle to that
    // context.
    val request = Glide.with(ctx ?: context)
        .load(image)
    if (placeholder != null) {
        request.placeholder(placeholder)
    }
    request
        .into(this)
}

fun ImageView.load(image: Int, placeholder: Int? = null, ctx: Context? = null) {
    val request = Glide.with(ctx ?: context)
        .load(image)
    if (placeholder != null) {
        request.placeholder(placeholder)
    }
    request
        .into(this)
}
