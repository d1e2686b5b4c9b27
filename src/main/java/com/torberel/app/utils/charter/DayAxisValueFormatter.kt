/*
 * Labels chart axis values with entries from the week string array resource.
 */
package com.torberel.app.utils.charter

import android.content.Context

import com.torberel.app.R
import com.github.mikephil.charting.formatter.ValueFormatter

class DayAxisValueFormatter(private val context: Context) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val timeArray = context.resources.getStringArray(R.array.dictionary_week_charter)
        // The value is truncated to an index, and an index outside the array, such as -1, gives an
        // empty label.
        return timeArray.getOrNull(value.toInt()) ?: ""
    }
}
