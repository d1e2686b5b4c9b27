/*
 * Maps gestures onto the fragment: a right swipe shows the previous period, a left swipe the next,
 * and a single tap clears pager focus and posts a tap event.
 */
package com.torberel.app.ui.sensors.detail

import android.content.Context

import com.torberel.app.utils.OnSwipeTouchListener

class SensorDetailSwipeListener(
    private val fragment: SensorDetailFragment,
    context: Context,
) : OnSwipeTouchListener(context) {

    override fun onSwipeRight() {
        fragment.previousPeriod()
    }

    override fun onSwipeLeft() {
        fragment.nextPeriod()
    }

    override fun onSingleTap() {
        fragment.binding.chart.vpCharter.clearFocus()
        fragment.viewModel.onSingleTap.postValue(Unit)
    }
}
