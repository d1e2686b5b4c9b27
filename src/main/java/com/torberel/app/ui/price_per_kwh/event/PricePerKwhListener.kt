/*
 * Host-side events for a range list: price edits, picker and new-range requests, and handing over
 * a possibly null adapter callback.
 */
package com.torberel.app.ui.price_per_kwh.event

import com.torberel.app.ui.price_per_kwh.adapter.RangeAdapter
import com.torberel.app.ui.price_per_kwh.model.RangeModel

interface PricePerKwhListener {
    fun isPriceChanged(isEmpty: Boolean)

    fun showTimeRangePicker(range: RangeModel)

    fun showDayRangePicker(range: RangeModel)

    fun provideCallback(callback: RangeAdapter.Callback?)

    fun addNewRange()
}
