/*
 * Formats y-axis values by passing each to decimalRoundFormat with 3 as the second argument.
 */
package com.torberel.app.utils.charter

import com.torberel.app.utils.decimalRoundFormat
import com.github.mikephil.charting.formatter.ValueFormatter

class TorberelYAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return decimalRoundFormat(value, 3)
    }
}
