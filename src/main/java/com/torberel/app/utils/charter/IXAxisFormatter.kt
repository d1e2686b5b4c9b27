/*
 * Labels axis values rounded to three decimals.
 */
package com.torberel.app.utils.charter

import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

class IXAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // For example, 1.23456 becomes 1234.56, rounds to 1235, and shows as 1.235.
        return ((value * 1000.0).roundToInt() / 1000.0).toString()
    }
}
