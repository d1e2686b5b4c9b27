/*
 * Styles TextViews for two states and builds two-colored text. active sets the primary color and
 * the bold font and calls clickable(), inactive sets light gray and the regular font and calls
 * unClickable(), and activeIf picks between them. coloredSpan joins prefix and suffix with one
 * space and colors each part separately.
 */
package com.torberel.app.utils.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import com.torberel.app.R

fun TextView.clear() {
    text = ""
}

fun TextView.active() {
    setTextColor(context.color(R.color.colorPrimary))
    clickable()
    bold()
}

fun TextView.inactive() {
    setTextColor(context.color(R.color.colorLightGray))
    unClickable()
    regular()
}

fun TextView.activeIf(isActive: Boolean) {
    if (isActive)
        active()
    else
        inactive()
}

fun TextView.bold() {
    typeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_bold)
}

fun TextView.regular() {
    typeface = ResourcesCompat.getFont(context, R.font.sf_pro_display_regular)
}

fun TextView.coloredSpan(
    prefix: String,
    suffix: String,
    @ColorRes colorPrefix: Int = R.color.colorLightGray,
    @ColorRes colorSuffix: Int = R.color.colorWhite,
) {
    val text = "$prefix $suffix"
    val spannable = SpannableString(text)
    spannable.setSpan(
        ForegroundColorSpan(context.color(colorPrefix)),
        0, prefix.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // The second span starts at prefix.length, so it also colors the joining space: "Total" and
    // "12" make "Total 12" with spans 0–5 and 5–8.
    spannable.setSpan(
        ForegroundColorSpan(context.color(colorSuffix)),
        prefix.length,
        prefix.length + suffix.length + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // The SPANNABLE buffer type keeps the spans editable on the TextView's text.
    setText(spannable, TextView.BufferType.SPANNABLE)
}
