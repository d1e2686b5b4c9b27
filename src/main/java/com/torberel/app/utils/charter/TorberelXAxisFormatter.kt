/*
 * Labels x-axis values by truncating each to an index in xLabelNameList, with an empty label for
 * indices outside the list.
 */
package com.torberel.app.utils.charter

import com.github.mikephil.charting.formatter.ValueFormatter

class TorberelXAxisFormatter(private val xLabelNameList: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return xLabelNameList.getOrNull(value.toInt()) ?: ""
    }
}
