/*
 * Gives the hour, day, month and empty charts their common look: left axis only with a dashed
 * grid, a bottom x axis stepping by 1, no legend or description, and a line with icons, circles
 * and a gradient fill. Both methods change the object passed in and return it.
 * SensorCharterFragment replaces the left-axis placeholder formatter with IXAxisFormatter and
 * turns touch off after calling styleChart.
 */
package com.torberel.app.ui.sensors.detail.charter.style

import android.content.Context
import androidx.core.content.ContextCompat
import com.torberel.app.R
import com.torberel.app.utils.charter.IXAxisFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

class CharterStyle(
    private val context: Context
) {
    fun styleChart(lineChart: LineChart): LineChart {
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.run {
            isEnabled = true
            setDrawAxisLine(true)
            enableGridDashedLine(16f, 15f, 0f)
            gridColor = ContextCompat.getColor(lineChart.context, R.color.colorWhite08)
            textColor = ContextCompat.getColor(lineChart.context, R.color.colorWhite)
            textSize = 8f
            xOffset = 16f
            // The y axis begins at zero even when every value lies above it.
            setStartAtZero(true)
            // Y-axis labels are hidden behind a placeholder
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return "-"
                }
            }
        }

        lineChart.xAxis.run {
            isEnabled = true
            isGranularityEnabled = true

            setDrawGridLines(false)
            setDrawAxisLine(true)
            gridColor = ContextCompat.getColor(lineChart.context, R.color.nullColor)

            position = XAxis.XAxisPosition.BOTTOM
            textColor = ContextCompat.getColor(lineChart.context, R.color.colorWhite)
            textSize = 8f
            yOffset = 5f
            labelCount = 5
            granularity = 1.0f
        }


        lineChart.setTouchEnabled(true)
        lineChart.isDragEnabled = true
        // Horizontal scaling is allowed while vertical scaling stays off.
        lineChart.setScaleEnabled(true)
        lineChart.isScaleYEnabled = false
        lineChart.setPinchZoom(false)
        lineChart.description = null
        lineChart.legend.isEnabled = false
        return lineChart
    }

    fun styleLineDataSet(lineDataSet: LineDataSet): LineDataSet {
        lineDataSet.run {
            color = ContextCompat.getColor(context, R.color.colorPrimary)
            setDrawValues(false)
            // Icons must be on for the per-Entry dot drawables the fragment supplies to appear.
            setDrawIcons(true)
            isDrawIconsEnabled
            lineWidth = 1f
            isHighlightEnabled = true
            highlightLineWidth = 1f
            setHighLightColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setDrawHighlightIndicators(false)

            valueFormatter = IXAxisFormatter()

            // A 5-unit circle with a 4-unit hole leaves a 1-unit ring around each point.
            circleRadius = 5f
            circleHoleRadius = 4f
            setDrawCircleHole(true)
            formLineWidth = 1f
            formSize = 1f
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_graph)
            setDrawHorizontalHighlightIndicator(false)
            // Highlighting a point draws only a vertical line through it.
            setDrawVerticalHighlightIndicator(true)
        }
        return lineDataSet
    }
}
