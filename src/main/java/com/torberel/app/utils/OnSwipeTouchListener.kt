/*
 * Turns raw touch events on a view into tap and horizontal swipe callbacks. onTouch passes each
 * event to a GestureDetector, whose inner listener calls the open hooks that subclasses override.
 */
package com.torberel.app.utils

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(ctx: Context) : View.OnTouchListener {

    private val gestureDetector: GestureDetector

    private inner class GestureListener : SimpleOnGestureListener() {

        /**
         * Returning true on the down event makes onTouch report the gesture as handled, so later
         * events in the gesture keep arriving and a fling can be recognised.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            try {
                val diffX = e2.x - e1.x
                // A swipe needs more than 15 px of horizontal travel and more than 15 px/s of
                // horizontal speed. For example, e1.x = 100 and e2.x = 80 give diffX = -20, which
                // calls onSwipeLeft.
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        this@OnSwipeTouchListener.onSwipeRight()
                    } else {
                        this@OnSwipeTouchListener.onSwipeLeft()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // The fling is reported as consumed even when it falls below the thresholds.
            return true
        }

    }

    open fun onSingleTap() {}
    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeTop() {}
    open fun onSwipeBottom() {}

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return try {
            gestureDetector.onTouchEvent(event)
        } catch (e: Exception) {
            // If the detector throws, the event is still reported as consumed.
            true
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 15
        private const val SWIPE_VELOCITY_THRESHOLD = 15
    }

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }
}
