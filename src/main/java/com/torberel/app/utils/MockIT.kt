/*
 * Builds demo chart data and demo list data for the UI, with values drawn at random by chartBar.
 * Each charter method fills a list of entries, wraps it in a data set and styles the chart, using
 * CharterStyle for line charts and fixed white colors for the bar chart, then attaches the data
 * and scrolls the chart. Only charterRealtime keeps state between calls: it grows the shared entry
 * list by one point per call until charterClear empties it. The line-chart methods need a non-null
 * context, because a null one makes the `!!` throw.
 */
package com.torberel.app.utils

import android.content.Context
import android.util.Log
import com.torberel.app.R
import com.torberel.app.ui.sensors.detail.charter.style.CharterStyle
import com.torberel.app.ui.sensors.detail.charter.style.TorberelLineDataSet
import com.torberel.app.ui.sensors.detail.model.SensorModel
import com.torberel.app.utils.charter.DayAxisValueFormatter
import com.torberel.app.utils.charter.TimeAxisValueFormatter
import com.torberel.app.utils.charter.YearAxisValueFormatter
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.extensions.color
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.random.Random

object MockIT {

    /**
     * History of realtime points, shared by every caller of this singleton; only charterRealtime
     * adds to it and only charterClear empties it.
     */
    val entry: ArrayList<Entry> = arrayListOf()

    /**
     * Empties the history, so the next charterRealtime point starts again at x = 0.
     */
    fun charterClear() {
        entry.clear()
    }

    /**
     * Adds newValue as the next point in the history and redraws the whole series from it, so N
     * calls since the last clear leave N points at x = 0 to N-1.
     */
    fun charterRealtime(charter: LineChart, context: Context?, newValue: Float) {
        val style = CharterStyle(context!!)
        // Copies the history into a fresh list for the data set, while `entry` keeps the running
        // total.
        val entries = ArrayList<Entry>()
        entries.addAll(entry)

        // The x value is the history size read before the add, so the points get x = 0, 1, 2 and
        // so on with no gaps.
        val e = Entry(entry.size.toFloat(), newValue)

        entries.add(e)
        entry.add(e)

        val dataSet = TorberelLineDataSet(entries, "2021")
        style.styleLineDataSet(dataSet)
        val dataSets = ArrayList<TorberelLineDataSet>()
        dataSets.add(dataSet)

        val lineData = LineData(dataSets as List<ILineDataSet>?)
        style.styleChart(charter)

        charter.data = lineData
        // The chart shows at most 7 x units at once, so older points scroll out of view. The view
        // is then moved to x = entry.size, one past the newest point; after 10 calls the newest x
        // is 9 and the target is 10.
        charter.setVisibleXRangeMaximum(7f)
        charter.moveViewToX(entry.size.toFloat())
        // This sets the View's horizontal scale transform, not the chart's zoom.
        charter.scaleX = 1f
        charter.requestLayout()
        charter.invalidate()
    }

    /**
     * Draws eight random points at x = 0 to 7, labelled in steps of 3 from "0" to "21", with the x
     * axis formatted by TimeAxisValueFormatter.
     */
    fun charterTime(charter: LineChart, context: Context?) {
        val style = CharterStyle(context!!)
        val entries = ArrayList<Entry>()
        entries.add(
            Entry(
                0f,
                chartBar(),
                "0"
            )
        )
        entries.add(
            Entry(
                1f,
                chartBar(),
                "3"
            )
        )
        entries.add(
            Entry(
                2f,
                chartBar(),
                "6"
            )
        )
        entries.add(
            Entry(
                3f,
                chartBar(),
                "9"
            )
        )
        entries.add(
            Entry(
                4f,
                chartBar(),
                "12"
            )
        )
        entries.add(
            Entry(
                5f,
                chartBar(),
                "15"
            )
        )
        entries.add(
            Entry(
                6f,
                chartBar(),
                "18"
            )
        )
        entries.add(
            Entry(
                7f,
                chartBar(),
                "21"
            )
        )

        val dataSet = TorberelLineDataSet(entries, "2021")
        style.styleLineDataSet(dataSet)
        val dataSets = ArrayList<TorberelLineDataSet>()
        dataSets.add(dataSet)
        val lineData = LineData(dataSets as List<ILineDataSet>?)

        style.styleChart(charter)
        charter.xAxis.valueFormatter = TimeAxisValueFormatter(charter.context)
        charter.data = lineData
        // The span from x = 0 to 7 is exactly 7 units, so all eight points fit in the visible
        // range.
        charter.setVisibleXRangeMaximum(7f)
        // Puts the left edge of the viewport at x = -1, before the first point.
        charter.moveViewToX(-1f)
        charter.scaleX = 1f
        charter.requestLayout()
        charter.invalidate()
        Log.d(TAG, "Charter ScaleX = ${charter.scaleX}")
    }

    /**
     * Draws seven random points at x = 0 to 6, with the x axis formatted by DayAxisValueFormatter.
     * Points 4 to 6 reuse the "entry4" label.
     */
    fun charterWeek(charter: LineChart, context: Context?) {
        val style = CharterStyle(context!!)
        val entries = ArrayList<Entry>()
        entries.add(
            Entry(
                0f,
                chartBar(),
                "entry1"
            )
        )
        entries.add(
            Entry(
                1f,
                chartBar(),
                "entry2"
            )
        )
        entries.add(
            Entry(
                2f,
                chartBar(),
                "entry3"
            )
        )
        entries.add(
            Entry(
                3f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            Entry(
                4f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            Entry(
                5f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            Entry(
                6f,
                chartBar(),
                "entry4"
            )
        )

        val dataSet = TorberelLineDataSet(entries, "2021")
        style.styleLineDataSet(dataSet)
        val dataSets = ArrayList<TorberelLineDataSet>()
        dataSets.add(dataSet)
        val lineData = LineData(dataSets as List<ILineDataSet>?)

        style.styleChart(charter)
        charter.xAxis.valueFormatter = DayAxisValueFormatter(charter.context)
        charter.data = lineData
        charter.setVisibleXRangeMaximum(7f)
        charter.moveViewToX(-1f)
        charter.scaleX = 1f
        charter.requestLayout()
        charter.invalidate()
        Log.d(TAG, "Charter ScaleX = ${charter.scaleX}")
    }

    /**
     * Styles a data set and the chart, then sets the chart's data to null and redraws.
     */
    fun charterMonth(charter: LineChart, context: Context?) {
        val style = CharterStyle(context!!)
        val entries = ArrayList<Entry>()
        entries.add(
            Entry(
                0f,
                chartBar(),
                "entry1"
            )
        )
        entries.add(
            Entry(
                1f,
                chartBar(),
                "entry2"
            )
        )
        entries.add(
            Entry(
                2f,
                chartBar(),
                "entry3"
            )
        )
        entries.add(
            Entry(
                3f,
                chartBar(),
                "entry4"
            )
        )

        val dataSet = TorberelLineDataSet(entries, "2021")
        style.styleLineDataSet(dataSet)
        val dataSets = ArrayList<TorberelLineDataSet>()
        dataSets.add(dataSet)

        style.styleChart(charter)
        charter.data = null
        charter.invalidate()
        Log.d(TAG, "Charter ScaleX = ${charter.scaleX}")
    }

    /**
     * Draws twelve random bars at x = 0 to 11, in white with white 12-unit value text, and does
     * not use CharterStyle. Because at most 7 x units are visible, only part of the year fits on
     * screen at once.
     */
    fun charterYear(charter: BarChart) {
        val entries = ArrayList<BarEntry>()
        entries.add(
            BarEntry(
                0f,
                chartBar(),
                "entry1"
            )
        )
        entries.add(
            BarEntry(
                1f,
                chartBar(),
                "entry2"
            )
        )
        entries.add(
            BarEntry(
                2f,
                chartBar(),
                "entry3"
            )
        )
        entries.add(
            BarEntry(
                3f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                4f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                5f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                6f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                7f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                8f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                9f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                10f,
                chartBar(),
                "entry4"
            )
        )
        entries.add(
            BarEntry(
                11f,
                chartBar(),
                "entry4"
            )
        )

        val dataSet = BarDataSet(entries, "2021")
        dataSet.color = charter.context.color(R.color.colorWhite)

        val dataSets = ArrayList<BarDataSet>()
        dataSets.add(dataSet)

        val barData = BarData(dataSets as List<IBarDataSet>?)
        barData.setValueTextSize(12f)
        barData.setValueTextColor(charter.context.color(R.color.colorWhite))
        // The axis formatter is set before the data is attached, as in the line-chart methods.
        charter.xAxis.valueFormatter = YearAxisValueFormatter(charter.context)
        charter.data = barData
        charter.setVisibleXRangeMaximum(7f)
        charter.moveViewToX(-1f)
        charter.scaleX = 1f
        charter.requestLayout()
        Log.d(TAG, "Charter ScaleX = ${charter.scaleX}")
    }

    /**
     * The range 0..100 is inclusive, so this returns 101 strings, "Option #0" through "Option
     * #100".
     */
    fun wheel(): ArrayList<String> {
        val data = ArrayList<String>()
        for (i in 0..100)
            data.add("Option #$i")
        return data
    }

    /**
     * Returns two header groups in a fixed order: the first header, built from day, is followed by
     * three events, and the second header, built from day - 1, by two. The subtraction does not
     * wrap, so day = 1 gives a header that starts with 0.
     */
    fun sensorEvents(day: Int = 31): List<SensorModel> = listOf(
        SensorModel.Header("$day.05.2021"),
        SensorModel.Event(
            R.drawable.ic_event_device_off,
            "Device 1 turned off",
            "9:00 AM"
        ),
        SensorModel.Event(
            R.drawable.ic_event_alert,
            "Huge pressure on Device 2",
            "6:00 AM"
        ),
        SensorModel.Event(
            R.drawable.ic_event_device_on,
            "Device 3 turned on",
            "12:00 AM"
        ),
        SensorModel.Header("${day - 1}.05.2021"),
        SensorModel.Event(
            R.drawable.ic_event_device_off,
            "Device 1 off",
            "9:00 AM"
        ),
        SensorModel.Event(
            R.drawable.ic_event_alert,
            "Huge pressure on Device 2",
            "6:00 AM"
        )
    )

    /**
     * The upper bound of nextInt is exclusive, so values run from 0 to 42 inclusive.
     */
    private fun chartBar(): Float {
        return Random.nextInt(0, 43).toFloat()
    }
}
