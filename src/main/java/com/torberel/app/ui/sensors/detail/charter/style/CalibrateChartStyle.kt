/*
 * Applies one fixed look to an MPAndroidChart LineChart and LineDataSet, mutating and returning
 * the instance it was given so callers can chain with let. SensorCharterFragment's analytic mode
 * uses both methods and then overrides some data-set settings, such as the dashed line, value
 * labels and fill drawable. Chart colors come from the chart's own context, data-set colors from
 * the context passed in.
 */
package com.torberel.app.ui.sensors.detail.charter.style

import android.content.Context
import androidx.core.content.ContextCompat
import com.torberel.app.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineDataSet

class CalibrateChartStyle(
    private val context: Context
) {
    fun calibrateStyleChart(lineChart: LineChart): LineChart {
        lineChart.axisRight.isEnabled = false
        lineChart.axisLeft.run {
            isEnabled = true
            setDrawAxisLine(true)
            // Dashes of length 16 separated by gaps of 15, with no phase offset.
            enableGridDashedLine(16f, 15f, 0f)
            gridColor = ContextCompat.getColor(lineChart.context, R.color.colorWhite08)
            textColor = ContextCompat.getColor(lineChart.context, R.color.colorWhite)
            textSize = 8f
            xOffset = 16f
        }

        lineChart.xAxis.run {
            isEnabled = true
            // With granularity 1 the x labels never fall between whole x values, matching the
            // fragment's index-based x positions.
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
        // Touch and drag stay on but scaling is off, so the view can only be panned; the fragment
        // also turns x scaling off explicitly.
        lineChart.setScaleEnabled(false)
        lineChart.setPinchZoom(false)
        lineChart.description = null
        lineChart.legend.isEnabled = false
        return lineChart
    }

    fun calibrateStyleLineDataSet(lineDataSet: LineDataSet): LineDataSet {
        lineDataSet.run {
            color = ContextCompat.getColor(context, R.color.colorWhite)
            valueTextColor = ContextCompat.getColor(context, R.color.colorWhite)
            // Value labels and the dashed line set here are switched off again by the fragment
            // after this call.
            setDrawValues(true)
            setDrawIcons(true)
            isDrawIconsEnabled
            enableDashedLine(5f, 2.5f, 0f)
            lineWidth = 1f
            isHighlightEnabled = true
            setDrawHighlightIndicators(false)

            circleRadius = 3f
            circleHoleRadius = 1f
            setDrawCircleHole(true)
            formLineWidth = 1f
            formSize = 1f
            setDrawFilled(true)
            // Analytic mode replaces this fill with gradient_graph.
            fillDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_calibr_graph)
        }
        return lineDataSet
    }
}
