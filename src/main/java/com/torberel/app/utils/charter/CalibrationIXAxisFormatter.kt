/*
 * Labels chart axis values as whole numbers, truncating toward zero, so 2.9 shows as 2.
 */
package com.torberel.app.utils.charter

import com.github.mikephil.charting.formatter.ValueFormatter

class CalibrationIXAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toInt().toString()
    }
}
