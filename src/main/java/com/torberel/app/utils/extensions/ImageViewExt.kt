/*
 * Loads an avatar URL into an ImageView through Glide, cropped to a circle, with a spinning
 * progress drawable while loading and a fixed placeholder image on failure.
 */
package com.torberel.app.utils.extensions

import android.content.Context
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.torberel.app.R

fun ImageView.loadAvatar(url: String?) {
    Glide.with(this)
        .load(url)
        .circleCrop()
        .placeholder(getProgressPlaceholder(context))
        .error(R.drawable.ic_empty_avatar_placeholder)
        .into(this)
}

private fun getProgressPlaceholder(context: Context): CircularProgressDrawable {
    val circularProgressDrawable = CircularProgressDrawable(context)
    circularProgressDrawable.strokeWidth = 10f
    circularProgressDrawable.centerRadius = 50f
    // A new drawable is built per call, and without start() it would show but not animate.
    circularProgressDrawable.start()

    return circularProgressDrawable
}
