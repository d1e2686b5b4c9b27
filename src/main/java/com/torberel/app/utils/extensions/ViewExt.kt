/*
 * Small View extensions for hiding and showing the keyboard, debouncing taps, switching
 * visibility, clipping to the outline and sending synthetic taps. Each one acts only on its
 * receiver view. showKeyboard and safeClick pass part of their work to delay, which runs its block
 * later, so the view can change state in between.
 */
package com.torberel.app.utils.extensions

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focus is cleared first. The keyboard is then hidden for the whole window this view is attached
 * to, so any view in that window can be the receiver.
 */
fun View.hideKeyboard() {
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
fun View.showKeyboard() {
    this.requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // showSoftInput only shows the keyboard, so it stays up if it is already showing when the
    // 100 ms delay ends.
    delay(100) {
        manager.showSoftInput(this@showKeyboard, InputMethodManager.SHOW_FORCED)
    }
}
fun View.safeClick(onClick: () -> Unit) {
    this.setOnClickListener {
        // Blocks repeated taps until the delay has passed
        this.unClickable()
        onClick.invoke()
        delay(500){ this.clickable() }
    }
}
fun View.clickable() {
    isClickable = true
}
fun View.unClickable() {
    isClickable = false
}
fun View.visible() {
    this.visibility = View.VISIBLE
}
fun View.invisible() {
    this.visibility = View.INVISIBLE
}
fun View.gone() {
    this.visibility = View.GONE
}
/**
 * Hides with GONE, so the view gives up its layout space. visibleIf below uses INVISIBLE, which
 * keeps the space.
 */
infix fun View.showIf(showcase: Boolean) {
    if (showcase) {
        visible()
    } else {
        gone()
    }
}
fun View.visibleIf(showcase: Boolean) {
    if (showcase) {
        visible()
    } else {
        invisible()
    }
}
/**
 * An INVISIBLE view counts as not visible, so toggle makes it VISIBLE. Only a VISIBLE view is
 * switched to GONE.
 */
fun View.toggle() {
    if (visibility == View.VISIBLE) gone() else visible()
}
fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}
fun View.isGone(): Boolean {
    return visibility == View.GONE
}
fun View.clip() {
    clipToOutline = true
}
fun clip(vararg views: View) {
    for (view in views) view.clip()
}

/**
 * Sends a down event and then an up event at local point (0, 0) with the current uptime, so the
 * view's own touch handling sees a tap and can fire its click listener.
 */
fun View.touchView() {
    this.dispatchTouchEvent(MotionEvent.obtain(
        SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(),
        MotionEvent.ACTION_DOWN,
        0f, 0f, 0
    ));
    this.dispatchTouchEvent(MotionEvent.obtain(
        SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(),
        MotionEvent.ACTION_UP,
        0f, 0f, 0
    ));
}
