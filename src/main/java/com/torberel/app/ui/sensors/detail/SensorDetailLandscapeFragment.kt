/*
 * Shows one sensor's detail in landscape as two pagers, a data pager and a chart pager, both built
 * for one time range. The range comes from a selected instant, a period scale and a time zone.
 * setupPeriodDate turns those three into startTimestamp and endTimestamp in epoch seconds and sets
 * the period label. Every path that changes the range (the date picker, the arrows, or a zone
 * change from the shared view model) runs it first, then rebuilds both pagers with fresh child
 * fragments and asks the view model for reports and events in the new range. The order matters
 * because children and fetches read the timestamps at the moment they are created or issued.
 */
package com.torberel.app.ui.sensors.detail

import android.content.pm.ActivityInfo
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.dictionary.Period
import com.torberel.app.database.dictionary.SensorOptions
import com.torberel.app.databinding.FragmentSensorLandscapeDetailBinding
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.sensors.detail.adapter.SensorCharterPagerAdapter
import com.torberel.app.ui.sensors.detail.adapter.SensorDetailPagerAdapter
import com.torberel.app.ui.sensors.detail.analytic.SensorAnalyticsFragment
import com.torberel.app.ui.sensors.detail.charter.SensorCharterFragment
import com.torberel.app.ui.sensors.detail.consumption.SensorConsumptionFragment
import com.torberel.app.ui.sensors.detail.events.SensorEventsFragment
import com.torberel.app.ui.sensors.detail.listener.SensorCharterProgressListener
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.usecases.sensor_loader.LoaderListener
import com.torberel.app.utils.extensions.datePicker
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.format
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.widget.bottompicker.BottomAction
import com.torberel.app.widget.bottompicker.BottomPickerDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements the chart progress, bottom picker and loader callbacks; progress from setProgress and
 * onLoaderStateChange both ends up on binding.progress.
 */
class SensorDetailLandscapeFragment :
    BaseFragment<FragmentSensorLandscapeDetailBinding>(),
    SensorCharterProgressListener, BottomPickerDialog.Listener, LoaderListener {

    private val args: SensorDetailLandscapeFragmentArgs by navArgs()
    /**
     * sharedViewModel returns the instance scoped to the host activity, so the timeZone, period
     * and loading values here are the same objects other fragments of that activity use.
     */
    val viewModel: SensorDetailSharedViewModel by sharedViewModel()

    /**
     * Read lazily from the navigation arguments and used for the child fragments and for the
     * picker and arrow fetches, while setupViewModel fetches with viewModel.sensorId instead.
     */
    private val sensorId: Int by lazy { args.sensorId }
    private val selectedPeriodArg by lazy { args.selectedPeriod }
    private val startTimestampArg by lazy { args.startTimestamp }
    private val endTimestampArg by lazy { args.endTimestamp }

    /**
     * Any instant inside the current period; setupPeriodDate rounds it down, so 14:37 on the hour
     * scale yields a range from 14:00:00 to 14:59:59.
     */
    internal var selectedDate: Date = Date()
    private var selectedPeriod: Period = Period.HOUR
    /**
     * Zone ID passed to TimeZone.getTimeZone for the range math and the hour label; it always
     * equals the zone the current range was computed in, which lets the timeZone observer skip
     * repeats.
     */
    private var selectedTimeZone: String = ""
    /**
     * Holds a Period index compared against the HOUR, DAY, MONTH and ANALYTIC indexes; setupView
     * overwrites it from the view model before any of those comparisons run.
     */
    private var scale = 3
    /**
     * Range bounds in epoch seconds, both inclusive; they stay 0 when setupPeriodDate has no
     * branch for the current scale.
     */
    private var startTimestamp = 0L
    private var endTimestamp = 0L
    /**
     * Tag taken from the view model's dateFormat; only the exact value "en-US" selects the US
     * label patterns, and every other value uses the second set.
     */
    private var dateFormatStroke: String = ""

    /**
     * A new adapter is created on every rebuild instead of updating the existing one.
     */
    private var sensorPagerAdapter: SensorDetailPagerAdapter? = null
    private var charterPagerAdapter: SensorCharterPagerAdapter? = null
    /**
     * The one action offered by showOptions.
     */
    private val optionActions = listOf(BottomAction(SensorOptions.ANALYTIC))

    //-----------------------------------------------------------------------------------------
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorLandscapeDetailBinding = FragmentSensorLandscapeDetailBinding::inflate
    /**
     * Hands the base fragment the shared view model.
     */
    override fun getVM(): BaseViewModel = viewModel

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setupView(binder: FragmentSensorLandscapeDetailBinding) {

        // Forces landscape while this screen is shown; the cast throws ClassCastException if the
        // host activity is not MainActivity.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        (requireActivity() as MainActivity).sensorId = sensorId

        // scale has to be set before setupPeriodDate, setupDataTabs and updateTotalConsumption,
        // since each of them branches on it.
        scale = viewModel.getPeriod()

        // This computes startTimestamp and endTimestamp before setupViewModel issues the first
        // fetches with them, in the sensor's zone when the shared view model already has it.
        selectedTimeZone = viewModel.timeZone.value ?: selectedTimeZone
        setupPeriodDate()
        setupViewModel()
        setupSharedViewModel()
        setupDataTabs(false)
        setupCharter()
        setupListeners(binder)
        updateTotalConsumption(binder)

        setupCharter()
    }

    /**
     * Registers the observers, then issues the first sensor, report and event fetches using the
     * range setupPeriodDate has already computed.
     */
    private fun setupViewModel() = viewModel.apply {

        loading.observe(viewLifecycleOwner) { binding.progress.showIf(it) }
        sensor.observeNonNull(viewLifecycleOwner) {}
        // A zone change recomputes the label and the range, then rebuilds the pages and refetches
        // the data for that range. The zone the range already uses is skipped.
        timeZone.observe(viewLifecycleOwner) {
            // setupView seeded selectedTimeZone from timeZone.value, so the first delivery of that
            // same value returns here and the initial fetches are not issued twice.
            if (it == selectedTimeZone) return@observe
            selectedTimeZone = it
            setupPeriodDate()
            setupDataTabs(true)
            setupCharter()
            fetchReports(viewModel.sensorId, startTimestamp, endTimestamp)
            fetchSensorEvents(viewModel.sensorId, startTimestamp, endTimestamp)
        }

        period.observeNonNull(viewLifecycleOwner) {}

        fetchSensor(viewModel.sensorId)
        fetchReports(viewModel.sensorId, startTimestamp, endTimestamp)
        fetchSensorEvents(viewModel.sensorId, startTimestamp, endTimestamp)
        // Only stores the tag; the label already on screen is not recomputed here and picks up the
        // new format on the next setupPeriodDate call.
        dateFormat.observe(viewLifecycleOwner, {
            dateFormatStroke = it
        })

    }

    private fun setupSharedViewModel() = viewModel.apply {
        realTimeData.observeNonNull(viewLifecycleOwner ) {  }
    }

    /**
     * On the analytic scale hides the arrows and the period label and shows caseAnalyticMode; on
     * any other scale does the reverse. caseAnalyticMode is nullable in the binding, so it is
     * changed only when the view exists.
     */
    private fun updateTotalConsumption(binder: FragmentSensorLandscapeDetailBinding) {

        if (scale == Period.ANALYTIC.index) {

            binder.caseAnalyticMode?.visibility = View.VISIBLE
            binder.frameBackward.visibility = View.GONE
            binder.frameForward.visibility = View.GONE
            binder.period.visibility = View.GONE

        } else {

            binder.caseAnalyticMode?.visibility = View.GONE
            binder.frameBackward.visibility = View.VISIBLE
            binder.frameForward.visibility = View.VISIBLE
            binder.period.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a single chart page for sensorId and the current bounds; call it after
     * setupPeriodDate, otherwise the page receives the previous range.
     */
    internal fun setupCharter() {
        binding.apply {

            vpCharter.offscreenPageLimit = 1
            charterPagerAdapter = SensorCharterPagerAdapter(fm).also { adapter ->
                adapter.clear()
                adapter.add(
                    SensorCharterFragment.newInstance(
                        "",
                        sensorId,
                        startTimestamp,
                        endTimestamp
                    )
                )
                vpCharter.adapter = adapter
            }
        }
    }

    /**
     * Outside the analytic scale, builds a consumption page and an events page; on the analytic
     * scale, builds a single analytics page. Only the consumption page receives the range and the
     * isUpdate flag.
     */
    internal fun setupDataTabs(isUpdate: Boolean) {
        binding.apply {
            if (scale != Period.ANALYTIC.index) {

                tabsData.visibility = View.VISIBLE
                vpData.offscreenPageLimit = 2
                sensorPagerAdapter = SensorDetailPagerAdapter(fm).also { adapter ->
                    adapter.clear()
                    // isUpdate is true only when the range changes after the first setup, meaning
                    // from the picker, the arrows or a zone change.
                    adapter.add(
                        SensorConsumptionFragment.newInstance(
                            sensorId,
                            startTimestamp,
                            endTimestamp,
                            isUpdate
                        ), getString(R.string.title_data)
                    )
                    adapter.add(SensorEventsFragment.newInstance(), getString(R.string.title_events))
                    vpData.adapter = adapter
                }

                // Links the tab strip to the pager so the titles passed to adapter.add appear as
                // tabs.
                tabsData.setupWithViewPager(vpData)

            } else {

                tabsData.visibility = View.GONE
                sensorPagerAdapter = SensorDetailPagerAdapter(fm).also { adapter ->
                    adapter.clear()
                    // The analytics page has no title, which matches the hidden tab strip.
                    adapter.add(SensorAnalyticsFragment.newInstance())
                    vpData.adapter = adapter
                }
            }
        }
    }

    private fun setupListeners(binding: FragmentSensorLandscapeDetailBinding) {
        binding.apply {

            period.safeClick {

                // The picked date replaces selectedDate, and the same recompute, rebuild and
                // refetch sequence as the arrows follows.
                datePicker(fm) {

                    selectedDate = it
                    setupPeriodDate()

                    setupDataTabs(true)
                    setupCharter()

                    viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
                    viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
                }
            }

            // The period arrows become clickable only after a short delay
            delay(1800) {
                btnBackward.safeClick { previousPeriod() }
                btnForward.safeClick { nextPeriod() }
            }

            btnLandscape.safeClick {

                // Leaves this screen through the navigation back stack.
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Steps selectedDate one period forward in the selected zone, unless selectedDate is already
     * later than now. The check runs before the step, so it can move at most one period past the
     * current time. For example, 30 minutes before now on the hour scale becomes 30 minutes after
     * now, and the next press returns at once.
     */
    internal fun nextPeriod() {

        if (selectedDate > Date()) return

        val calendar = Calendar.getInstance()

        // For the analytic scale, or any unmatched scale, the date is left alone, but the pages
        // are still rebuilt and the data refetched.
        when (scale) {
            Period.HOUR.index -> {

                calendar.time = selectedDate
                // Setting the zone after the time keeps the instant, so the add crosses day and
                // month boundaries as they fall in the sensor's zone.
                calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                calendar.add(Calendar.HOUR_OF_DAY, 1)
                selectedDate = calendar.time
            }
            Period.DAY.index -> {

                calendar.time = selectedDate
                calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                calendar.add(Calendar.DATE, 1)
                selectedDate = calendar.time
            }
            Period.MONTH.index -> {


                calendar.time = selectedDate
                calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                calendar.add(Calendar.MONTH, 1)
                selectedDate = calendar.time
            }
        }

        setupPeriodDate()
        setupDataTabs(true)
        setupCharter()

        viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
        viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
    }

    /**
     * Steps selectedDate one period back with no lower bound. The calendar keeps the default zone
     * from Calendar.getInstance(), so DATE and MONTH steps follow that zone's boundaries rather
     * than selectedTimeZone's.
     */
    internal fun previousPeriod() {

        val calendar = Calendar.getInstance()

        when (scale) {
            Period.HOUR.index -> {

                calendar.time = selectedDate
                calendar.add(Calendar.HOUR_OF_DAY, -1)
                selectedDate = calendar.time
            }
            Period.DAY.index -> {

                calendar.time = selectedDate
                calendar.add(Calendar.DATE, -1)
                selectedDate = calendar.time
            }
            Period.MONTH.index -> {

                calendar.time = selectedDate
                calendar.add(Calendar.MONTH, -1)
                selectedDate = calendar.time
            }
        }

        setupPeriodDate()
        setupDataTabs(true)
        setupCharter()

        viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
        viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
    }

    /**
     * Recomputes startTimestamp and endTimestamp from selectedDate, scale and selectedTimeZone,
     * and sets the period label text. Every caller runs it before rebuilding the pagers or
     * fetching.
     */
    internal fun setupPeriodDate() {
        binding.period.apply {

            val calendar = Calendar.getInstance()

            // Reset first so that a scale with no branch below leaves a 0 to 0 range and an empty
            // label.
            startTimestamp = 0L
            endTimestamp = 0L


            text = when (scale) {
                Period.HOUR.index -> {

                    if (dateFormatStroke == "en-US") {

                        // date in en-US format
                        calendar.time = selectedDate
                        // Changing the zone keeps the instant and makes the following get() calls
                        // read year, month, day and hour as local fields in selectedTimeZone.
                        calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)
                        // clear() drops the minutes, seconds and milliseconds but keeps the zone,
                        // so set() rebuilds the start of the hour in that zone. For example,
                        // 14:37:12 becomes 14:00:00, and the end is start + 3599, which is
                        // 14:59:59.
                        calendar.clear()
                        calendar.set(
                            year,
                            month,
                            day,
                            hour,
                            0 /*minutes*/
                        )
                        startTimestamp = calendar.time.time / 1000
                        endTimestamp = startTimestamp + 3600 - 1
                        Log.d(
                            "checkTime",
                            "start = $startTimestamp, end = $endTimestamp, selected =  $selectedDate , zone = $selectedTimeZone"
                        )

                        selectedDate.format("h:mm a, MMM dd, yyyy")
                        // The label comes from a SimpleDateFormat fixed to the selected zone, so
                        // the hour shown matches the hour the range covers.
                        SimpleDateFormat("h:mm a, MMM dd, yyyy", Locale.US).apply {
                            timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        }.format(selectedDate)


                    } else {

                        // date in other format
                        calendar.time = selectedDate
                        calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)
                        calendar.clear()
                        calendar.set(
                            year,
                            month,
                            day,
                            hour,
                            0 /*minutes*/
                        )
                        startTimestamp = calendar.time.time / 1000
                        endTimestamp = startTimestamp + 3600 - 1
                        Log.d(
                            "checkTime",
                            "start = $startTimestamp, end = $endTimestamp, selected =  $selectedDate , zone = $selectedTimeZone"
                        )

                        selectedDate.format("HH:mm, dd MMM, yyyy")
                        SimpleDateFormat("HH:mm, dd MMM, yyyy", Locale.ENGLISH).apply {
                            timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        }.format(selectedDate)
                    }

                }
                Period.DAY.index -> {

                    if (dateFormatStroke == "en-US") {

                        // date in en-US format
                        calendar.time = selectedDate
                        calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        calendar.clear()
                        calendar.set(year, month, day)
                        startTimestamp = calendar.time.time / 1000
                        // The start is midnight in the selected zone, and the end is one second
                        // before the next midnight in that zone.
                        calendar.add(Calendar.DATE, 1)
                        // The end comes from adding one calendar day, so a day with a clock change
                        // spans 23 or 25 hours rather than 86400 seconds.
                        endTimestamp = calendar.time.time / 1000 - 1

                        // date in en-US format
                        selectedDate.format("MMM d, yyyy")

                    } else {

                        // date in other format
                        calendar.time = selectedDate
                        calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        val year = calendar.get(Calendar.YEAR)
                        val month = calendar.get(Calendar.MONTH)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        calendar.clear()
                        calendar.set(year, month, day)
                        startTimestamp = calendar.time.time / 1000
                        calendar.add(Calendar.DATE, 1)
                        endTimestamp = calendar.time.time / 1000 - 1

                        // date in other format
                        selectedDate.format("dd MMM, yyyy")

                    }

                }
                Period.MONTH.index -> {

                    if (dateFormatStroke == "en-US") {

                        // date in en-US format
                        calendar.time = selectedDate
                        calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        val month = calendar.get(Calendar.MONTH)
                        val year = calendar.get(Calendar.YEAR)
                        calendar.clear()
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = month
                        // After clear() with only the year and month set, the calendar points at
                        // day 1, 00:00 in the zone; getActualMaximum gives the month's length, for
                        // example 30.
                        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        val startMonth = calendar.time
                        calendar[Calendar.DAY_OF_MONTH] = maxDay
                        val endMonth = calendar.time
                        startTimestamp = startMonth.time / 1000
                        // The end is the last day's midnight plus 86399 seconds. For a 30-day
                        // month starting at S, that is S + 29*86400 + 86399 = S + 2,591,999 when
                        // there is no clock change.
                        endTimestamp = endMonth.time / 1000 + 24 * 3600 - 1

                        // date in en-US format
                        selectedDate.format("MMM, yyyy")

                    } else {

                        // date in other format
                        calendar.time = selectedDate
                        calendar.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        val month = calendar.get(Calendar.MONTH)
                        val year = calendar.get(Calendar.YEAR)
                        calendar.clear()
                        calendar[Calendar.YEAR] = year
                        calendar[Calendar.MONTH] = month
                        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        val startMonth = calendar.time
                        calendar[Calendar.DAY_OF_MONTH] = maxDay
                        val endMonth = calendar.time
                        startTimestamp = startMonth.time / 1000
                        endTimestamp = endMonth.time / 1000 + 24 * 3600 - 1

                        // date in other format
                        selectedDate.format("MMM, yyyy")
                    }

                }
                else -> ""
            }
        }
    }

    /**
     * Creates the dialog through its no-argument constructor, shows it under its class name as the
     * tag, then passes the actions and this fragment as listener.
     */
    private fun showOptions() = BottomPickerDialog::class.java.newInstance().apply {
        show(fm, BottomPickerDialog::class.java.toString())
        setData(optionActions)
        setListener(this@SensorDetailLandscapeFragment)
    }

    override fun onPickerItemSelected(action: BottomAction, position: Int) {
        when(action.value) {
            SensorOptions.ANALYTIC -> {

            }
        }
    }


    /**
     * Routes progress through the shared loading value, whose observer in setupViewModel toggles
     * binding.progress.
     */
    override fun setProgress(value: Boolean) {
        viewModel?.apply {
            loading.value = value
        }
    }

    /**
     * Posts to the UI thread because the progress view must be changed there; when the fragment is
     * detached, activity is null and the update is dropped.
     */
    override fun onLoaderStateChange(isLoading: Boolean) {
        activity?.runOnUiThread {
            binding.progress.showIf(isLoading)
        }
    }
}
