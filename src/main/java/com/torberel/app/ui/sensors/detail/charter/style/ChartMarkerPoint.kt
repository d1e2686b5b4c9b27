/*
 * Shows the highlighted point's y value, rounded to three decimals, in a bubble drawn above the
 * point. The chart calls refreshContent on each highlight and getOffset to place the bubble;
 * isTextEnabled false leaves the bubble empty.
 */
package com.torberel.app.ui.sensors.detail.charter.style

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torberel.app.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.roundToInt

class ChartMarkerPoint(
    context: Context, layoutResource: Int,
    private val isTextEnabled: Boolean = true
) : MarkerView(context, layoutResource) {

    private val view: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.point_chart_marker, this, true
        )
    }

    private var valueOfPoint: TextView = view.findViewById(R.id.pointValue)

    override fun getOffset(): MPPointF {
        // Shifts the marker left by half its width and up by its full height, so it sits centered
        // above the point; a 100×40 marker gets (-50, -40).
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {

        if (isTextEnabled) {

            when (e) {
                is CandleEntry -> {
                    // 2.34567 becomes 2345.67, rounds to 2346, and prints as 2.346; both branches
                    // format alike.
                    valueOfPoint.text = "${(e.y * 1000.0).roundToInt() / 1000.0}"
                }
                else -> {
                    valueOfPoint.text = "${(e.y * 1000.0).roundToInt() / 1000.0}"
                }
            }
        } else {
            valueOfPoint.text = ""
        }

        // Called after setting the text, since MarkerView's refreshContent measures and lays out
        // the view with it.
        super.refreshContent(e, highlight)
    }
}
