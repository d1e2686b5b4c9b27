/*
 * Draws a sensor's readings on an MPAndroidChart line chart and lets the user switch between watt
 * and ampere units with a wheel picker. Observers registered in setupViewModel fill listChart with
 * report rows and analyticListChart with live socket points, update scale and consumption, and
 * call reload. reload routes by scale to emptyChart or to one of four drawing methods, each
 * building entries, a styled LineDataSet, x labels chosen by dateFormat, a visible range and a
 * marker. Hour, day and month charts disable touch until a single tap and, with one point, show
 * when the next sync is due.
 */
package com.torberel.app.ui.sensors.detail.charter

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torberel.app.R
import com.torberel.app.base.BaseCharterFragment
import com.torberel.app.database.dictionary.Period
import com.torberel.app.database.entity.ReportChart
import com.torberel.app.databinding.FragmentSensorCharterBinding
import com.torberel.app.ui.sensors.detail.charter.style.CalibrateChartStyle
import com.torberel.app.ui.sensors.detail.charter.style.ChartMarkerPoint
import com.torberel.app.ui.sensors.detail.charter.style.CharterStyle
import com.torberel.app.ui.sensors.detail.listener.SensorCharterProgressListener
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.usecases.socket.ReportSocketProtocol
import com.torberel.app.utils.charter.TorberelXAxisFormatter
import com.torberel.app.utils.charter.IXAxisFormatter
import com.torberel.app.utils.extensions.format
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.parseDate
import com.torberel.app.utils.extensions.parseToDate
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.widget.dialog.WheelPickerDialog
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Acts as its own chart selection listener, tracking whether a point is highlighted, and as the
 * unit picker's listener.
 */
class SensorCharterFragment : BaseCharterFragment<FragmentSensorCharterBinding>(), OnChartValueSelectedListener, WheelPickerDialog.Listener {

    companion object {

        /**
         * Stores the period key, sensor id and time bounds in arguments; the lazy fields below
         * read them on first use, so the fragment must be created here or requireArguments throws.
         * Omitted ids and times default to 0.
         */
        @JvmStatic
        fun newInstance(periodKey: String, sensorId: Int = 0, startTime: Long = 0L, endTime: Long = 0L) = SensorCharterFragment().apply {
            arguments = Bundle().apply {
                putString("torberel_bundle_key", periodKey)
                putInt("sensorId", sensorId)
                putLong("startTime", startTime)
                putLong("endTime", endTime)
            }
        }
    }

    /**
     * True while a point is highlighted; analytic mode then leaves the scroll position alone
     * instead of jumping to the newest point.
     */
    private var isValueSelected = false
    /**
     * Set from totalConsumption; below 1 the watt charts multiply kilo values by 1000 and show
     * base-unit headers, otherwise they keep kilo values and headers.
     */
    private var consumption: Float = 0f
    private var processListener: SensorCharterProgressListener? = null
    private var periodTotal: Double = 0.0
    private val period by lazy {
        Period.byKey(requireArguments().getString("torberel_bundle_key", ""))
    }
    private val sensorId by lazy {
        requireArguments().getInt("sensorId", 0)
    }
    private val startTimestamp by lazy {
        requireArguments().getLong("startTime")
    }
    /**
     * Read as seconds by charterMonth, which multiplies it by 1000.
     */
    private val endTimestamp by lazy {
        requireArguments().getLong("endTime")
    }
    /**
     * Report rows drawn by the hour, day and month modes; the chartList observer replaces the
     * whole list and the live-data observer empties it.
     */
    internal val listChart: ArrayList<ReportChart> = arrayListOf()
    /**
     * Live points for analytic mode; they accumulate across emissions without duplicates and are
     * dropped only when chartList emits.
     */
    internal val analyticListChart: ArrayList<ReportSocketProtocol> = arrayListOf()
    /**
     * Mode index compared against Period indices in reload; this starting value holds until the
     * view model's period emits.
     */
    private var scale = 3
    /**
     * Labels shown in the picker; their lowercase forms are matched against viewModel.viewUnit.
     */
    private val unitList = listOf("Watt", "Ampere")
    val viewModel: SensorDetailSharedViewModel by sharedViewModel()

    /**
     * Hands the shared view model to BaseCharterFragment.
     */
    override fun getVM(): SensorDetailSharedViewModel = viewModel

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorCharterBinding =
        FragmentSensorCharterBinding::inflate

    override fun setupView(binder: FragmentSensorCharterBinding) {
        binder.charter.run {
            setOnChartValueSelectedListener(this@SensorCharterFragment)
            setNoDataTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
        }
        binding.measureHeader.safeClick {
            // The picker is shown first and then filled with the two labels and the current unit;
            // indexOf yields -1 when viewUnit matches neither label.
            WheelPickerDialog().let { x ->
                x.show(parent.supportFragmentManager, WheelPickerDialog::class.java.toString())
                x.run {
                    setData(unitList)
                    val realList = unitList.map { it.lowercase(Locale.ROOT) }.toMutableList()
                    setPosition(realList.indexOf(this@SensorCharterFragment.viewModel.viewUnit))
                    setListener(this@SensorCharterFragment)
                }
            }
        }
        // Starts blank; reload or emptyChart fills the message once data arrives.
        binding.tvErrorState.text = ""
        setupViewModel()
    }

    /**
     * Any highlighted entry counts, whichever mode drew it.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        isValueSelected = true
    }

    override fun onNothingSelected() {
        isValueSelected = false
    }

    /**
     * Hides the message first; only emptyChart and the single-point branches of the hour, day and
     * month charts show it again. Analytic mode draws even with no report rows because its points
     * live in analyticListChart, and an unrecognised scale falls back to the hour chart.
     * forceHideChartTextView only matters on the empty path.
     */
    override fun reload(forceHideChartTextView: Boolean) {
        Log.d("check", "reload $scale")
        binding.tvErrorState.gone()
        if ((listChart.isEmpty() && scale != Period.ANALYTIC.index) ) {
            emptyChart(forceHideChartTextView)
        } else {
            when (scale) {
                Period.ANALYTIC.index -> charterAnalyticMode()
                Period.DAY.index -> charterDay()
                Period.HOUR.index -> charterHour()
                Period.MONTH.index -> charterMonth()
                else -> charterHour()

            }
        }

    }

    /**
     * Shows the status message and an empty, non-interactive chart in place of data. The message
     * needs a sensor in the view model; without one the text keeps its previous value.
     */
    private fun emptyChart(forceHideChartTextView: Boolean = false) {
        with(binding) {
            tvErrorState.visible()
            // The empty chart re-enables the unit picker and its drop-down icon, which analytic
            // and month modes turn off.
            measureHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_charter_down, 0)
            measureHeader.isEnabled = true
            viewModel.sensor.value?.let {
                // Without syncDatetime, or when it cannot be parsed, the plain waiting message is
                // shown.
                if (it.data?.syncDatetime != null) {
                    it.data.syncDatetime.parseToDate()?.let { date ->
                        val dateNext = Date(date.time + it.data.currentSyncPeriod * 60000L)
                        // "en-US", an empty format or no format at all give a 12-hour time such as
                        // 3:05 PM; any other format gives 24-hour 15:05.
                        val nextSync = viewModel.dateFormat.value?.let { x ->
                            if (x.isNotEmpty()) {
                                if (x == "en-US") {
                                    dateNext.format("h:mm a").uppercase(Locale.ROOT)
                                } else {
                                    dateNext.format("HH:mm")
                                }
                            } else {
                                dateNext.format("h:mm a").uppercase(Locale.ROOT)
                            }
                        } ?: dateNext.format("h:mm a").uppercase(Locale.ROOT)
                        // Checks run in order: a forced blank, then a selected date earlier than
                        // the last sync (no-data text), then a sync error, then the next-sync
                        // time.
                        if (forceHideChartTextView) {
                            tvErrorState.text = ""
                        } else if (viewModel.currentSelectedDate.time < date.time) {
                            tvErrorState.text = getString(R.string.format_no_data_state)
                        } else if (it.syncError) {
                            tvErrorState.text = getString(R.string.format_error_state)
                        } else {
                            tvErrorState.text =
                                getString(R.string.format_error_state_waiting_next_sync, nextSync)
                        }
                    } ?: run {
                        tvErrorState.text = getString(R.string.format_error_state_waiting)
                    }
                } else {
                    tvErrorState.text = getString(R.string.format_error_state_waiting)
                }
            }
            // Headers depend on sensorViewUnit only, not on consumption, so the empty chart always
            // shows base units; analytic and other scales leave the headers as they were.
            when (scale) {
                Period.DAY.index -> {
                    measureHeader.text =
                        if (viewModel.sensorViewUnit == "watt") getString(R.string.sensor_chart_header_wh) else getString(R.string.sensor_chart_header_ah)
                    timeHeader.text = getString(R.string.sensor_chart_header_time, "h")

                }
                Period.HOUR.index -> {
                    measureHeader.text =
                        if (viewModel.sensorViewUnit == "watt") getString(R.string.sensor_chart_header_w) else getString(R.string.sensor_chart_header_a)
                    timeHeader.text = getString(R.string.sensor_chart_header_time, "m")

                }
                Period.MONTH.index -> {
                    measureHeader.text =
                        if (viewModel.sensorViewUnit == "watt") getString(R.string.sensor_chart_header_wh) else getString(R.string.sensor_chart_header_ah)
                    timeHeader.text =
                        binding.root.context.getString(R.string.sensor_chart_header_time, "d")

                }

            }

//            setup empty state

            val liveGraphStyle = CharterStyle(requireContext())

            // Builds seven placeholder points at x 0..6: (0,0), (1,0), (2,30), (3,60) and so on up
            // to (6,150).
            val values = ArrayList<Entry>()
            var countr = 0f
            for (i in 0..6) {
                if (countr != 0f) {
                    values.add(Entry(countr, (30 * countr) - 30))
                } else {
                    values.add(Entry(countr, (30 * countr)))
                }
                countr += 1
            }

            val set1 : LineDataSet

           set1  = LineDataSet(values, "2021")
           // clear() removes those entries again, so the data set handed to the chart holds no
           // points.
           set1.clear()

            liveGraphStyle.styleLineDataSet(set1).let {
                // Drawn in nullColor with values, icons, circles, fill and highlight all off.
                it.color = ContextCompat.getColor(requireContext(), R.color.nullColor)
                it.setDrawValues(false)
                it.setDrawIcons(false)
                it.isHighlightEnabled = false
                it.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.nullColor))
                it.setDrawCircleHole(false)
                it.setDrawCircles(false)
                it.setDrawFilled(false)

                it.setDrawVerticalHighlightIndicator(false)
                val dataSets = ArrayList<LineDataSet>()
                dataSets.add(set1)
                val data = LineData(dataSets as List<ILineDataSet>?)

                // Touch, drag and scaling are turned off; onSingleTap re-enables touch only when
                // there are report rows or analytic mode is active, so the empty chart stays
                // inert.
                liveGraphStyle.styleChart(charter).let { x ->
                    x.setTouchEnabled(false)
                    x.setDragEnabled(false)
                    x.setScaleEnabled(false)
                }
                // Clearing the x formatter drops labels left by a previous mode; IXAxisFormatter
                // then replaces CharterStyle's "-" placeholder on the left axis.
                binding.charter.xAxis.valueFormatter = null
                binding.charter.data = data
                binding.charter.scaleX = 1f
                // A fixed 6-unit window matches the placeholder's x span of 0 to 6.
                binding.charter.setVisibleXRange(6f, 6f)
                binding.charter.axisLeft.valueFormatter = IXAxisFormatter()
                set1.valueFormatter = IXAxisFormatter()
                binding.charter.requestLayout()
                binding.charter.invalidate()
            }
        }
    }

    /**
     * Plots analyticListChart with x as the list position, under a fixed amp header with the unit
     * picker disabled. Returns null and draws nothing when the fragment has no context.
     */
    private fun charterAnalyticMode() = context?.let { context ->
        with(binding) {
            //            setup chart
            timeHeader.setVisibility(View.VISIBLE)
            measureHeader.setVisibility(View.VISIBLE)
            measureHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            measureHeader.isEnabled = false
            measureHeader.text = context.getString(R.string.sensor_chart_header_amp)
            binding.timeHeader.text = context.getString(R.string.sensor_chart_header_time, "s")
            val liveGraphStyle = CalibrateChartStyle(requireContext())


            val values = ArrayList<Entry>()

            var index = 0f
            // Each pass reads the element at the running index, so items are visited in order and
            // x always equals the item's position.
            analyticListChart.forEach {
                val item = analyticListChart.getOrNull(index.toInt())
                item?.let { chartItem ->
                    // value rounded to 3 decimals
                    val value = ((chartItem.data.value * 1000.0).roundToInt() / 1000.0).toFloat()
                    // 0.12345 becomes 123.45, rounds to 123, and is stored as 0.123.
                    values.add(
                        Entry(
                            index, value,
                            context?.let {
                                ContextCompat.getDrawable(
                                    it,
                                    R.drawable.ic_dot_blue
                                )
                            }
                        )
                    )

                }
                index += 1
            }

            val set1 : LineDataSet

           set1  = LineDataSet(values, "2021")
            // Starts from CalibrateChartStyle and then overrides it: solid line, no value labels,
            // a highlight line, and gradient_graph as the fill.
            liveGraphStyle.calibrateStyleLineDataSet(set1).let {
                it.color = ContextCompat.getColor(context, R.color.colorPrimary)
                it.isHighlightEnabled = true
                it.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                it.highlightLineWidth = 1f
                it.setDrawVerticalHighlightIndicator(true)
                it.setDrawValues(false)
                it.valueTextColor = ContextCompat.getColor(requireContext(), R.color.nullColor)
                it.disableDashedLine()
                it.setDrawFilled(true)

                it.fillDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_graph)
                val dataSets = ArrayList<LineDataSet>()
                dataSets.add(set1)
                val data = LineData(dataSets as List<ILineDataSet>?)
                liveGraphStyle.calibrateStyleChart(charter).let { chart ->
                    chart.axisLeft.setStartAtZero(true)
                    chart.axisLeft.setDrawAxisLine(true)
                    chart.xAxis.setDrawAxisLine(true)
                    // With one point the x labels take nullColor, hiding them.
                    if(values.size == 1) {
                        chart.xAxis.textColor = ContextCompat.getColor(context, R.color.nullColor)
                    }

                    // One label per live point, in the order of the entries. sensorDatetime is
                    // read with a pattern ending in a literal Z; "en-US", an empty or a missing
                    // format give a 12-hour time with seconds, upper-cased, and any other format a
                    // 24-hour one.
                    val listTime = arrayListOf<String>()
                    viewModel.dateFormat.value?.let {
                        if (it.isNotEmpty()) {
                            if (it == "en-US") {
                                analyticListChart.forEach { chart ->
                                    listTime.add(
                                            chart.sensorDatetime.parseDate("hh:mm:ss a", "yyyy-MM-dd'T'HH:mm:ss'Z'").uppercase(
                                                Locale.ROOT)
                                    )
                                }
                            } else {
                                analyticListChart.forEach { chart ->
                                    listTime.add(
                                            chart.sensorDatetime.parseDate("HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                                    )
                                }
                            }
                        } else {
                            analyticListChart.forEach { chart ->
                                listTime.add(
                                        chart.sensorDatetime.parseDate("hh:mm:ss a", "yyyy-MM-dd'T'HH:mm:ss'Z'").uppercase(
                                            Locale.ROOT)
                                )
                            }
                        }
                    } ?: run {
                        analyticListChart.forEach { chart ->
                            listTime.add(
                                    chart.sensorDatetime.parseDate("hh:mm:ss a", "yyyy-MM-dd'T'HH:mm:ss'Z'").uppercase(
                                        Locale.ROOT)
                            )
                        }
                    }
                    binding.charter.xAxis.valueFormatter =
                            TorberelXAxisFormatter(listTime)

                    binding.charter.data = data
                    // With 2 to 24 points the window is set from the point count, so 10 points
                    // give 10 and 9. An empty list, one point, or 25 and more use a fixed
                    // 25-unit window, and dragging along x reaches the rest.
                    if (analyticListChart.size < 25 && analyticListChart.size > 1) {
                        binding.charter.setVisibleXRange(
                                analyticListChart.size.toFloat(),
                                analyticListChart.size.toFloat() - 1
                        )
                    }
                    else{
                        binding.charter.setVisibleXRange(25f,25f)
                    }
                    // Granularity 1 keeps labels on whole x values, matching the index-based
                    // positions.
                    binding.charter.xAxis.granularity = 1f
                    binding.charter.isDragXEnabled = true
                    // x scaling is off, so the window can only be dragged.
                    binding.charter.isScaleXEnabled = false

                    // With at least two points and nothing highlighted the view moves to x =
                    // values.size - 1, the newest point; with 40 points that is x 39. A
                    // highlighted point keeps the user's scroll position.
                    if(values.size>=2) {
                        if (!isValueSelected) {
                            binding.charter.moveViewToX((values.size - 1f))
                        }
                    }
                    binding.charter.scaleX = 1f
                    binding.charter.axisLeft.valueFormatter = IXAxisFormatter()
                    set1.valueFormatter = IXAxisFormatter()
                    binding.charter.requestLayout()
                    binding.charter.invalidate()
                }
                // Text-enabled marker showing the highlighted value.
                val mv = ChartMarkerPoint(requireContext(), R.layout.point_chart_marker, true)
                binding.charter.setMarkerView(mv)
            }
        }
    }

    /**
     * Draws report rows as average power or current, with time header "m". The header and scaling
     * follow sensorViewUnit and consumption: watt below 1 shows W with values ×1000, watt at 1 or
     * more shows kW, anything else shows A from avgAmpere.
     */
    private fun charterHour() = context?.let { context ->

        with(binding) {
            //            setup chart
            timeHeader.setVisibility(View.VISIBLE)
            measureHeader.setVisibility(View.VISIBLE)
            measureHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_charter_down, 0)
            measureHeader.isEnabled = true
            measureHeader.text =
                    if (viewModel.sensorViewUnit == "watt") {
                        if (consumption < 1f) {
                            context.getString(R.string.sensor_chart_header_w)
                        } else {
                            context.getString(R.string.sensor_chart_header_kw)
                        }
                    } else {
                        context.getString(R.string.sensor_chart_header_a)
                    }
            binding.timeHeader.text =
                    binding.root.context.getString(R.string.sensor_chart_header_time, "m")

            val liveGraphStyle = CharterStyle(requireContext())


            val values = ArrayList<Entry>()
            val colors = ArrayList<Int>()
            // One color per segment between neighbouring points, so n points get n - 1 colors. A
            // segment gets the second color only when both its start point and the next one are
            // gaps; isGap false, true, true, false gives first, second, first.
            if (listChart.isNotEmpty()) {
                for (i in 0 until listChart.size) {
                    if (i != listChart.size - 1) {
                        if (listChart.getOrNull(i)?.isGap != true) {
                            colors.add(Color.parseColor("#4189F5"))
                        } else {
                            if (listChart.getOrNull(i + 1)?.isGap == true) {
                                colors.add(Color.parseColor("#F54141"))
                            } else {
                                colors.add(Color.parseColor("#4189F5"))
                            }
                        }
                    }
                    var item = 0.0

                    // With consumption below 1, avgKw 0.0123456 becomes 12345.6, rounds to 12346
                    // and yields 12.346; at 1 or more, 1.23456 becomes 1.235. Ampere values are
                    // not rounded.
                    item = if (viewModel.sensorViewUnit == "watt") {
                        if (consumption < 1f) {
                            Math.round(listChart[i].avgKw * 1000 * 1000.0) / 1000.0
                        } else {
                            Math.round(listChart[i].avgKw * 1000.0) / 1000.0
                        }
                    } else {
                        listChart[i].avgAmpere
                    }

                    // Gap points carry ic_dot_red and others ic_dot_blue; CharterStyle enables
                    // icons, so these drawables appear at each point.
                    listChart.getOrNull(i)?.let { chartItem ->
                        values.add(
                                Entry(
                                        i.toFloat(), item.toFloat(),
                                        if (chartItem.isGap)
                                            context?.let {
                                                ContextCompat.getDrawable(
                                                    it,
                                                    R.drawable.ic_dot_red
                                                )
                                            }
                                        else
                                            context?.let {
                                                ContextCompat.getDrawable(
                                                    it,
                                                    R.drawable.ic_dot_blue
                                                )
                                            }
                                )
                        )

                    }
                }
            }
            val set1 : LineDataSet

           set1  = LineDataSet(values, "2021")
            liveGraphStyle.styleLineDataSet(set1).let {
                val dataSets = ArrayList<LineDataSet>()
                dataSets.add(set1)
                val data = LineData(dataSets as List<ILineDataSet>?)

                // Touch stays off until onSingleTap turns it back on.
                liveGraphStyle.styleChart(charter).let { x ->
                    x.setTouchEnabled(false)
                }
                // One label per row from xLabel, reparsed with parseDate; "en-US", empty or
                // missing formats give h:mm a upper-cased, others HH:mm.
                val listTime = arrayListOf<String>()


                viewModel.dateFormat.value?.let {
                    if (it.isNotEmpty()) {
                        if (it == "en-US") {
                            listChart.forEach { chart ->
                                listTime.add(
                                        chart.xLabel.parseDate("h:mm a", "hh:mm a").uppercase(Locale.ROOT)
                                )
                            }
                        } else {
                            listChart.forEach { chart ->
                                listTime.add(
                                        chart.xLabel.parseDate("HH:mm", "hh:mm a")
                                )
                            }
                        }
                    } else {
                        listChart.forEach { chart ->
                            listTime.add(
                                    chart.xLabel.parseDate("h:mm a", "hh:mm a").uppercase(Locale.ROOT)
                            )
                        }
                    }
                } ?: run {
                    listChart.forEach { chart ->
                        listTime.add(
                                chart.xLabel.parseDate("h:mm a", "hh:mm a").uppercase(Locale.ROOT)
                        )
                    }
                }

                binding.charter.xAxis.valueFormatter =
                        TorberelXAxisFormatter(listTime)


                // Per-segment colors only exist with two or more points; a single point keeps the
                // style's color.
                if(colors.isNotEmpty()) {
                    set1.colors = colors
                }

                binding.charter.data = data
                binding.charter.axisLeft.valueFormatter = IXAxisFormatter()
                set1.valueFormatter = IXAxisFormatter()
                binding.charter.scaleX = 1f
                // The window allows at least 1 x unit and, with several points, at most as many as
                // there are points, e.g. 12 points give 1 to 12.
                if (values.size == 1) {
                    binding.charter.setVisibleXRangeMinimum(1f)
                } else {
                    binding.charter.setVisibleXRangeMaximum((values.size.toFloat()))
                    binding.charter.setVisibleXRangeMinimum(1f)
                }
                binding.charter.zoom(0f, 0f, 0f, 0f)
                binding.charter.requestLayout()
                binding.charter.invalidate()
                val mv = ChartMarkerPoint(requireContext(), R.layout.point_chart_marker)
                binding.charter.setMarkerView(mv)
                // A single point widens the range to 1..150 and shows the next-sync message,
                // computed as in emptyChart. Without syncDatetime, or when it cannot be parsed,
                // the message is hidden and blanked; with no sensor it stays as reload left it,
                // hidden.
                if (values.size == 1) {
                    binding.charter.setVisibleXRange(1f, 150f)
                    viewModel.sensor.value?.let {
                        if (it.data?.syncDatetime != null) {
                            val nextSync = it.data.syncDatetime.parseToDate()?.let { date ->
                                val dateNext = Date(date.time + it.data.currentSyncPeriod * 60000L)
                                viewModel.dateFormat.value?.let { x ->
                                    if (x.isNotEmpty()) {
                                        if (x == "en-US") {
                                            dateNext.format("h:mm a").uppercase(Locale.ROOT)
                                        } else {
                                            dateNext.format("HH:mm")
                                        }
                                    } else {
                                        dateNext.format("h:mm a").uppercase(Locale.ROOT)
                                    }
                                } ?: dateNext.format("h:mm a").uppercase(Locale.ROOT)
                            }?.also {


                                binding.tvErrorState.visible()
                                binding.tvErrorState.text =
                                        context.getString(R.string.format_error_state_waiting_next_sync, it)
                            }
                            // nextSync is null only when parseToDate fails, since every format
                            // branch yields a string.
                            if (nextSync == null) {
                                binding.tvErrorState.gone()
                                binding.tvErrorState.text = ""
                            }
                        } else {
                            binding.tvErrorState.gone()
                            binding.tvErrorState.text = ""
                        }
                    }
                }
            }

        }

    }

    /**
     * Same flow as charterHour but plots totals per row: totalKwh or totalAmpere, with Wh, kWh or
     * Ah headers and time header "h".
     */
    private fun charterDay() = context?.let { context ->

        with(binding) {
            //            setup chart
            timeHeader.setVisibility(View.VISIBLE)
            measureHeader.setVisibility(View.VISIBLE)
            measureHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_charter_down, 0)
            measureHeader.isEnabled = true
            measureHeader.text =
                    if (viewModel.sensorViewUnit == "watt") {
                        if (consumption < 1f) {
                            context.getString(R.string.sensor_chart_header_wh)
                        } else {
                            context.getString(R.string.sensor_chart_header_kwh)
                        }
                    } else {
                        context.getString(R.string.sensor_chart_header_ah)
                    }
            binding.timeHeader.text =
                    binding.root.context.getString(R.string.sensor_chart_header_time, "h")

            val liveGraphStyle = CharterStyle(requireContext())


            val values = ArrayList<Entry>()
            val colors = ArrayList<Int>()
            if (listChart.isNotEmpty()) {
                for (i in 0 until listChart.size) {
                    if (i != listChart.size - 1) {
                        if (listChart.getOrNull(i)?.isGap != true) {
                            colors.add(Color.parseColor("#4189F5"))
                        } else {
                            if (listChart.getOrNull(i + 1)?.isGap == true) {
                                colors.add(Color.parseColor("#F54141"))
                            } else {
                                colors.add(Color.parseColor("#4189F5"))
                            }
                        }
                    }
                    var item = 0.0

                    // With consumption below 1, totalKwh 0.0045 is shown as 4.5; at 1 or more it
                    // stays in kilo units, rounded to three decimals.
                    item = if (viewModel.sensorViewUnit == "watt") {
                        if (consumption < 1f) {
                            Math.round(listChart[i].totalKwh * 1000 * 1000.0) / 1000.0
                        } else {
                            Math.round(listChart[i].totalKwh * 1000.0) / 1000.0
                        }
                    } else {
                        listChart[i].totalAmpere
                    }

                    listChart.getOrNull(i)?.let { chartItem ->
                        values.add(
                                Entry(
                                        i.toFloat(), item.toFloat(),
                                        if (chartItem.isGap)
                                            context?.let {
                                                ContextCompat.getDrawable(
                                                    it,
                                                    R.drawable.ic_dot_red
                                                )
                                            }
                                        else
                                            context?.let {
                                                ContextCompat.getDrawable(
                                                    it,
                                                    R.drawable.ic_dot_blue
                                                )
                                            }
                                )
                        )

                    }
                }
            }

            val set1 : LineDataSet

           set1  = LineDataSet(values, "2021")
            liveGraphStyle.styleLineDataSet(set1).let {
                val dataSets = ArrayList<LineDataSet>()
                dataSets.add(set1)
                val data = LineData(dataSets as List<ILineDataSet>?)

                liveGraphStyle.styleChart(charter).let { x ->
                    x.setTouchEnabled(false)
                }
                    if(colors.isNotEmpty()) {
                        set1.colors = colors
                    }
                val listTime = arrayListOf<String>()


                viewModel.dateFormat.value?.let {
                    if (it.isNotEmpty()) {
                        if (it == "en-US") {
                            listChart.forEach { chart ->
                                listTime.add(
                                        chart.xLabel.parseDate("h:mm a", "hh:mm a")
                                                .uppercase(Locale.ROOT)
                                )
                            }
                        } else {
                            listChart.forEach { chart ->
                                listTime.add(
                                        chart.xLabel.parseDate("HH:mm", "hh:mm a")
                                )
                            }
                        }
                    } else {
                        listChart.forEach { chart ->
                            listTime.add(
                                    chart.xLabel.parseDate("h:mm a", "hh:mm a")
                                            .uppercase(Locale.ROOT)
                            )
                        }
                    }
                } ?: run {
                    listChart.forEach { chart ->
                        listTime.add(
                                chart.xLabel.parseDate("h:mm a", "hh:mm a").uppercase(Locale.ROOT)
                        )
                    }
                }

                binding.charter.xAxis.valueFormatter =
                        TorberelXAxisFormatter(listTime)

                binding.charter.axisLeft.valueFormatter = IXAxisFormatter()
                set1.valueFormatter = IXAxisFormatter()

                binding.charter.data = data
                binding.charter.scaleX = 1f
                if (values.size == 1) {
                    binding.charter.setVisibleXRangeMinimum(1f)
                } else {
                    binding.charter.setVisibleXRangeMaximum((values.size.toFloat()))
                    binding.charter.setVisibleXRangeMinimum(1f)
                }
                binding.charter.zoom(0f, 0f, 0f, 0f)
                binding.charter.requestLayout()
                binding.charter.invalidate()
                val mv = ChartMarkerPoint(requireContext(), R.layout.point_chart_marker)
                binding.charter.setMarkerView(mv)
                // Same single-point range and next-sync message handling as charterHour.
                if (values.size == 1) {
                    binding.charter.setVisibleXRange(1f, 150f)
                    viewModel.sensor.value?.let {
                        if (it.data?.syncDatetime != null) {
                            val nextSync = it.data.syncDatetime.parseToDate()?.let { date ->
                                val dateNext = Date(date.time + it.data.currentSyncPeriod * 60000L)
                                viewModel.dateFormat.value?.let { x ->
                                    if (x.isNotEmpty()) {
                                        if (x == "en-US") {
                                            dateNext.format("h:mm a").uppercase(Locale.ROOT)
                                        } else {
                                            dateNext.format("HH:mm")
                                        }
                                    } else {
                                        dateNext.format("h:mm a").uppercase(Locale.ROOT)
                                    }
                                } ?: dateNext.format("h:mm a").uppercase(Locale.ROOT)
                            }?.also {


                                binding.tvErrorState.visible()
                                binding.tvErrorState.text =
                                        context.getString(R.string.format_error_state_waiting_next_sync, it)
                            }
                            if (nextSync == null) {
                                binding.tvErrorState.gone()
                                binding.tvErrorState.text = ""
                            }
                        } else {
                            binding.tvErrorState.gone()
                            binding.tvErrorState.text = ""
                        }
                    }
                }
            }


        }


    }

    /**
     * Plots totals per row like charterDay with time header "d", but keeps the unit picker
     * disabled and hides its drop-down icon.
     */
    private fun charterMonth() = context?.let { context ->

        with(binding) {
            //            setup chart
            timeHeader.setVisibility(View.VISIBLE)
            measureHeader.setVisibility(View.VISIBLE)
            measureHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            measureHeader.isEnabled = false
            measureHeader.text =
                    if (viewModel.sensorViewUnit == "watt") {
                        if (consumption < 1f) {
                            context.getString(R.string.sensor_chart_header_wh)
                        } else {
                            context.getString(R.string.sensor_chart_header_kwh)
                        }
                    } else {
                        context.getString(R.string.sensor_chart_header_ah)
                    }
            binding.timeHeader.text =
                    binding.root.context.getString(R.string.sensor_chart_header_time, "d")

            val liveGraphStyle = CharterStyle(requireContext())
            // endTimestamp is stored in seconds, hence the factor of 1000 for milliseconds.
            val calendar = Calendar.getInstance()
            calendar.clear()
            calendar.timeInMillis = endTimestamp * 1000L
            val values = ArrayList<Entry>()
            val colors = ArrayList<Int>()
            if (listChart.isNotEmpty()) {
                for (i in 0 until listChart.size) {
                    if (i != listChart.size - 1) {
                        if (listChart.getOrNull(i)?.isGap != true) {
                            colors.add(Color.parseColor("#4189F5"))
                        } else {
                            if (listChart.getOrNull(i + 1)?.isGap == true) {
                                colors.add(Color.parseColor("#F54141"))
                            } else {
                                colors.add(Color.parseColor("#4189F5"))
                            }
                        }
                    }
                    var item = 0.0

                    item = if (viewModel.sensorViewUnit == "watt") {
                        if (consumption < 1f) {
                            Math.round(listChart[i].totalKwh * 1000 * 1000.0) / 1000.0
                        } else {
                            Math.round(listChart[i].totalKwh * 1000.0) / 1000.0
                        }
                    } else {
                        listChart[i].totalAmpere
                    }

                    listChart.getOrNull(i)?.let { chartItem ->

                        values.add(
                                Entry(
                                        i.toFloat(), item.toFloat(),
                                        if (chartItem.isGap)
                                            context?.let {
                                                ContextCompat.getDrawable(
                                                    it,
                                                    R.drawable.ic_dot_red
                                                )
                                            }
                                        else
                                            context?.let {
                                                ContextCompat.getDrawable(
                                                    it,
                                                    R.drawable.ic_dot_blue
                                                )
                                            }
                                )
                        )

                    }
                }
            }
            val set1  = LineDataSet(values, "2021")
            liveGraphStyle.styleLineDataSet(set1).let {

                val dataSets = ArrayList<LineDataSet>()
                dataSets.add(set1)

                val data = LineData(dataSets as List<ILineDataSet>?)

                liveGraphStyle.styleChart(charter).let { x ->
                    x.setTouchEnabled(false)
                }
                    if(colors.isNotEmpty()) {
                        set1.colors = colors
                    }
                val listTime = arrayListOf<String>()

                // parseDate gets the MM.dd pattern with MMM d for "en-US" or dd MMM for other
                // non-empty formats; with an empty or missing format no labels are added, unlike
                // the hour and day charts.
                viewModel.dateFormat.value?.let {
                    if (it.isNotEmpty()) {
                        if (it == "en-US") {
                            listChart.forEach { chart ->
                                listTime.add(
                                        chart.xLabel.parseDate("MMM d", "MM.dd"))
                            }
                        } else {
                            listChart.forEach { chart ->
                                listTime.add(
                                        chart.xLabel.parseDate("dd MMM", "MM.dd")
                                )
                            }
                        }
                    }
                }

                binding.charter.xAxis.valueFormatter =
                        TorberelXAxisFormatter(listTime)
                binding.charter.axisLeft.valueFormatter = IXAxisFormatter()
                set1.valueFormatter = IXAxisFormatter()
                binding.charter.data = data
                binding.charter.scaleX = 1f
                if (values.size == 1) {
                    binding.charter.setVisibleXRangeMinimum(1f)
                } else {
                    binding.charter.setVisibleXRangeMaximum((values.size.toFloat()))
                    binding.charter.setVisibleXRangeMinimum(1f)
                }
                binding.charter.zoom(0f, 0f, 0f, 0f)
                binding.charter.requestLayout()
                binding.charter.invalidate()
                val mv = ChartMarkerPoint(requireContext(), R.layout.point_chart_marker)
                binding.charter.setMarkerView(mv)
                // Same single-point range and next-sync message handling as charterHour.
                if (values.size == 1) {
                    binding.charter.setVisibleXRange(1f, 150f)

                    viewModel.sensor.value?.let {
                        if (it.data?.syncDatetime != null) {
                            val nextSync = it.data.syncDatetime.parseToDate()?.let { date ->
                                val dateNext = Date(date.time + it.data.currentSyncPeriod * 60000L)
                                viewModel.dateFormat.value?.let { x ->
                                    if (x.isNotEmpty()) {
                                        if (x == "en-US") {
                                            dateNext.format("h:mm a").uppercase(Locale.ROOT)
                                        } else {
                                            dateNext.format("HH:mm")
                                        }
                                    } else {
                                        dateNext.format("h:mm a").uppercase(Locale.ROOT)
                                    }
                                } ?: dateNext.format("h:mm a").uppercase(Locale.ROOT)
                            }?.also {


                                binding.tvErrorState.visible()
                                binding.tvErrorState.text =
                                        context.getString(R.string.format_error_state_waiting_next_sync, it)
                            }
                            if (nextSync == null) {
                                binding.tvErrorState.gone()
                                binding.tvErrorState.text = ""
                            }
                        } else {
                            binding.tvErrorState.gone()
                            binding.tvErrorState.text = ""
                        }
                    }
                }

            }
        }

    }

    /**
     * Registers every observer on viewLifecycleOwner, so they stop with the view. chartList,
     * totalConsumption and live data trigger redraws; period, periodConsumption and sensor only
     * update fields.
     */
    private fun setupViewModel() {

        with(viewModel) {

            // Drops processListener once a non-empty batch of live data arrives.
            realTimeData.observeNonNull(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    processListener = null
                }
            }
            // Live points join the analytic chart.
            realTimeData.observeNonNull(viewLifecycleOwner, sensorChartListObserver(this, this@SensorCharterFragment)::onChanged)

            // A new chartList replaces the report rows and discards accumulated live points before
            // redrawing.
            chartList.observeNonNull(viewLifecycleOwner) {
                listChart.clear()
                analyticListChart.clear()
                listChart.addAll(it)
                reload()
            }

            // Inside with(viewModel), a period member of the view model takes precedence over the
            // fragment's lazy period; the new scale is used at the next reload, not immediately.
            period.observeNonNull(viewLifecycleOwner) {
                scale = it
            }

            // Redraws so headers and value scaling follow the new total.
            totalConsumption.observeNonNull(viewLifecycleOwner) {
                consumption = it.totalConsumption.toFloat()
                reload()
            }

            periodConsumption.observeNonNull(viewLifecycleOwner) {
                periodTotal = it
            }

            sensor.observeNonNull(viewLifecycleOwner) {
                // A sensor update also drops processListener.
                processListener = null

            }

            // Hour, day and month charts turn touch off when drawn; a single tap turns it back on
            // while there are report rows or analytic mode is active, until one of those charts is
            // drawn again.
            onSingleTap.observeNonNull(viewLifecycleOwner) {

                //singleTap
                if (listChart.isNotEmpty() || scale == Period.ANALYTIC.index) {
                    binding.charter.setTouchEnabled(true)
                    binding.charter.requestLayout()
                    binding.charter.invalidate()
                }
            }


        }

    }

    /**
     * Clears the text, then redraws so the current state's message is shown again.
     */
    override fun onResume() {
        super.onResume()
        binding.tvErrorState.text = ""
        reload()
    }

    /**
     * Cancelling leaves the unit unchanged.
     */
    override fun onWheelCanceled() {}

    /**
     * Only the two picker labels are accepted; the lowercase value is stored in viewUnit and
     * posted to chartViewState only when it differs, so reselecting the current unit posts
     * nothing. Headers and values read sensorViewUnit, not viewUnit.
     */
    override fun onWheelItemSelected(item: Any, position: Int) {
        if (item is String && (item == "Watt" || item == "Ampere")) {
            val realItem = item.lowercase(Locale.ROOT)
            if (realItem != viewModel.viewUnit) {
                viewModel.viewUnit = item.lowercase(Locale.ROOT)
                viewModel.chartViewState.postValue(viewModel.viewUnit)
            }
        }
    }

}

fun String.fullTrim(): String {
    return trim().replace("\uFEFF", "")
}
