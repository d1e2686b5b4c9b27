/*
 * Labels axis values by truncating them to indices in the given list, with an empty label when out
 * of range.
 */
package com.torberel.app.utils.charter

import com.github.mikephil.charting.formatter.ValueFormatter

class MonthAxisValueFormatter(private val list: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return list.getOrNull(value.toInt()) ?: ""
    }
}
