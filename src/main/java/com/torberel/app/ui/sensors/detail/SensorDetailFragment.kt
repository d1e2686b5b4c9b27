/*
 * Shows one sensor's detail screen: a chart pager driven by period tabs, with a data pager below
 * it holding either the consumption and events pages or a single analytics page. The selected
 * period and date feed setupPeriodDate, which turns them into inclusive epoch-second bounds in the
 * sensor's time zone. Those bounds go to fetchReports, fetchSensorEvents and the child pages.
 * Observers on the shared sensor, command and orientation view models switch the screen between
 * analytic mode and the regular periods. Entering analytic mode runs through the pending-command
 * check, the wheel picker and commands with instruction 4 or 5. selectedDate, selectedPeriod,
 * scale and the two timestamps are fragment state that is mirrored into the shared view model, so
 * setupPeriodDate must run before any fetch or pager rebuild that reads them.
 */
package com.torberel.app.ui.sensors.detail

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.database.dictionary.Period
import com.torberel.app.database.dictionary.SensorOptions
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.FragmentSensorDetailBinding
import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.main.ScreenOrientationViewModel
import com.torberel.app.ui.sensors.detail.adapter.SensorCharterPagerAdapter
import com.torberel.app.ui.sensors.detail.adapter.SensorDetailPagerAdapter
import com.torberel.app.ui.sensors.detail.analytic.SensorAnalyticsFragment
import com.torberel.app.ui.sensors.detail.charter.SensorCharterFragment
import com.torberel.app.ui.sensors.detail.consumption.SensorConsumptionFragment
import com.torberel.app.ui.sensors.detail.events.SensorEventsFragment
import com.torberel.app.ui.sensors.detail.listener.SensorCharterProgressListener
import com.torberel.app.ui.sensors.detail.model.SensorTotal
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.usecases.sensor_loader.LoaderListener
import com.torberel.app.usecases.sensor_loader.SensorLoader
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.datePicker
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.format
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.handle
import com.torberel.app.utils.extensions.isOwner
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.mapper.mapToSensorEntity
import com.torberel.app.widget.bottompicker.BottomAction
import com.torberel.app.widget.bottompicker.BottomPickerDialog
import com.torberel.app.widget.dialog.WheelPickerDialog
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Receives every callback this screen uses: chart progress, tab selection, the options sheet,
 * loader state and the wheel picker. Each one comes back here and changes the same period and date
 * state.
 */
class SensorDetailFragment : BaseFragment<FragmentSensorDetailBinding>(),
    SensorCharterProgressListener, TabLayout.OnTabSelectedListener, BottomPickerDialog.Listener,
    LoaderListener, WheelPickerDialog.Listener {

    /**
     * Created in setupCharterTabs and null before that; every start or end call goes through `?.`,
     * so sensor updates that arrive earlier do not touch it.
     */
    internal var analyticAnimator: ObjectAnimator? = null

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments of that activity
     * get this same instance with the sensor, period and selected date set here.
     */
    val viewModel: SensorDetailSharedViewModel by sharedViewModel()
    private val commandViewModel: SensorCommandsSharedViewModel by sharedViewModel()
    private val navHomeViewModel: NavigationHomeViewModel by sharedViewModel()
    private val orientationViewModel: ScreenOrientationViewModel by activityViewModel()

    private val args: SensorDetailFragmentArgs by navArgs()
    /**
     * Read lazily from the navigation arguments on first use, then fixed for the fragment's
     * lifetime.
     */
    internal val sensorId by lazy { args.sensorId }

    /**
     * Used until the isOwnerRole observer delivers the real role; setupView shows the toolbar
     * options based on this starting value.
     */
    private var ownerRole: Int = 1

    private val locationId by lazy { args.location }
    /**
     * Stays empty until the timeZone observer delivers a zone; that observer then reruns
     * setupPeriodDate so the bounds are computed in the sensor's zone.
     */
    private var selectedTimeZone = ""
    /**
     * May be any instant within the chosen period. setupPeriodDate snaps it to the start of the
     * hour or day, and every assignment is copied to viewModel.currentSelectedDate.
     */
    internal var selectedDate: Date = Date()
    private var selectedPeriod: Period = Period.HOUR
    /**
     * Inclusive bounds in epoch seconds, not milliseconds. setupPeriodDate zeroes both first, so
     * they stay 0 for the analytic period.
     */
    internal var startTimestamp: Long = 0L
    internal var endTimestamp: Long = 0L

    private var periodTotal = 0.0
    private var currencyStr: String = ""
    /**
     * Period code sent to viewModel.setPeriod and to the consumption page: 0 for day, 1 for month,
     * 4 for analytic in the when blocks, and 3 for anything else, which includes the hour period.
     */
    private var scale = 3
    /**
     * The user's date format tag. The exact value "en-US" selects the US label patterns in
     * setupPeriodDate; anything else selects the day-first patterns.
     */
    private var dateFormatStroke = ""
    /**
     * Starting chart unit, copied to viewModel.viewUnit in setupViewModel.
     */
    private var chartViewUnit = "watt"

    private var charterPagerAdapter: SensorCharterPagerAdapter? = null
    private var sensorPagerAdapter: SensorDetailPagerAdapter? = null

    override fun setupView(binder: FragmentSensorDetailBinding) {
        // Ids go into the shared view model before any observer is attached or any fetch is
        // started, because those calls work from these fields.
        viewModel.sensorId = sensorId
        viewModel.locationId = locationId
        viewModel.getOwnerStatus(locationId)
        // Reset so setupDataTabs opens the first data page rather than the page left from a
        // previous screen.
        viewModel.dataTabIndex = 0

        Log.d("isUserOwner", "$ownerRole")

        // Starts the orientation LiveData at portrait so that updateChartState has a known
        // orientation to lay out from.
        orientationViewModel.screenOrientation.postValue(Configuration.ORIENTATION_PORTRAIT)

        (requireActivity() as MainActivity).sensorId = sensorId
        binder.toolbar.onOpenOptions { showOptions() }
        // Uses the starting ownerRole; the isOwnerRole observer calls showOptions again once the
        // real role arrives.
        binding.toolbar.showOptions(ownerRole.isOwner())

        setupListeners(binder)
        // Must run before setupCharter and setupDataTabs, which pass startTimestamp and
        // endTimestamp to the pages they build.
        setupPeriodDate()

        setupViewModel()
        setupCommandViewModel()
        setupOrientationViewModel()

        // Registered here and removed in onDestroy; loader state changes arrive in
        // onLoaderStateChange.
        SensorLoader.setLoaderListener(this)

        // selectedPeriod is still its starting HOUR value here, so this yields 3 unless another
        // assignment has already changed it.
        scale = when (selectedPeriod) {
            Period.ANALYTIC -> 4
            Period.DAY -> 0
            Period.MONTH -> 1
            else -> 3
        }
        viewModel.setPeriod(scale)

        setupCharter()
        Log.d("TabListener", "tab in setupView")
        setupDataTabs(false)
        // Runs last because it attaches this fragment as the tab listener and then selects a tab.
        // If that tab was not already selected, the selection goes through onTabSelected, which
        // recomputes the bounds and fetches.
        setupCharterTabs()
    }

    /**
     * Teardown: detaches the charter adapter, sets parent's requested orientation back to
     * sensor-portrait, clears the MainActivity notifiers and unregisters the loader listener.
     */
    override fun onDestroy() {
        binding.chart.vpCharter.adapter = null
        parent.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        super.onDestroy()
        (requireActivity() as MainActivity).analyticNotifier = null
        (requireActivity() as MainActivity).analyticNotifierCharter = null
        // Clears the shared sensor and orientation values so observers of these activity-scoped
        // LiveData no longer get this sensor.
        viewModel.sensor.postValue(null)
        orientationViewModel.screenOrientation.postValue(null)
        SensorLoader.removeLoaderListener()
        // Reset to true, so setupBtnPlay shows the stop icon the next time the screen opens.
        Preference.isUpdateAnalyticData = true
    }

    /**
     * Each tab change jumps back to the current time and moves the chart pager to the period's
     * index. For example, picking the day tab gives scale 0 and takes the else branch: the old
     * chart list is cleared, today's midnight-to-midnight bounds are computed, the data pager is
     * rebuilt and reports and events are fetched.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        binding.chart.tabs.clearFocus()
        binding.chart.root.clearFocus()

        Log.d("TabListener", "tab = ${tab.text}")

        selectedDate = Date()
        viewModel.currentSelectedDate = selectedDate
        binding.chart.vpCharter.currentItem = Period.getSelected(requireContext(), tab).index

        selectedPeriod = Period.getSelected(requireContext(), tab)

        scale = when (selectedPeriod) {
            Period.ANALYTIC -> 4
            Period.DAY -> 0
            // Choosing the month period also resets the view unit to watt.
            Period.MONTH -> {
                viewModel.viewUnit = "watt"
                1
            }
            else -> 3
        }
        viewModel.setPeriod(scale)

        // Scales 0, 1 and 3 are the regular periods; anything else is the analytic tab
        if (scale != 0 && scale != 1 && scale != 3) {
            updateAnalyticTab(true)
            updateChartState()

            setupDataTabs(false)

            // Looks for the most recent pending action with instruction 4 and the most recent with
            // instruction 5. If the action list has not loaded yet, both stay null.
            val actionList = commandViewModel.actionList.value
            val startInst = actionList?.lastOrNull {
                it.body.instruction == 4 && it.isPending
            }
            val stopInst = actionList?.lastOrNull {
                it.body.instruction == 5 && it.isPending
            }


            // While such a command is pending, owners see the pending dialog with the stored
            // analytic time. Others see the permission dialog, and the tab does not stay on
            // analytic. A sensor already in either mode has carried its command out, even if the
            // action list has not been refreshed yet.
            if (((startInst != null) || (stopInst != null)) &&
                viewModel.sensor.value?.data?.event?.let { it.analyticMode || it.onlineMode } != true) {
                // When both kinds are pending, the instruction 5 action supplies the id; an action
                // with a null commandId gives 0.
                commandViewModel.commandId = when {
                    stopInst != null -> stopInst.body.commandId ?: 0
                    startInst != null -> startInst.body.commandId ?: 0
                    else -> 0
                }

                // Marks the analytic tab inactive and moves the selection back to tab 1, so the
                // screen does not stay on analytic while the dialog is shown.
                updateAnalyticTab(false)
                binding.chart.tabs.getTabAt(1)?.select()

                if (ownerRole.isOwner()) {
                    (activity ?: return).findNavController(R.id.navHostFragmentMain)?.navigate(
                        R.id.commandAnalyticPendingDialog,
                        bundleOf(
                            "analyticTime" to Preference.analyticTimeSelected
                        )
                    )
                } else {
                    (activity ?: return).findNavController(R.id.navHostFragmentMain)?.navigate(
                        R.id.notOwnerDialog,
                        bundleOf(
                            "title" to "You don't have permission to operate this mode."
                        )
                    )
                }

            } else if (viewModel.sensor.value?.data?.event?.let { !it.analyticMode && !it.onlineMode } == true) {
                // Reached only when the sensor and its event are loaded and the sensor is in
                // neither mode. If the sensor or its event is null, or the sensor is already in a
                // mode, neither branch runs and the analytic tab stays selected.
                updateAnalyticTab(false)

                binding.chart.tabs.getTabAt(1)?.select()

                if (ownerRole.isOwner()) {
                    // Built through reflection with the no-argument constructor. The user's choice
                    // comes back through onWheelItemSelected, and dismissing the picker comes back
                    // through onWheelCanceled.
                    WheelPickerDialog::class.java.newInstance().apply {
                        show(
                            this@SensorDetailFragment.parent.supportFragmentManager,
                            WheelPickerDialog::class.java.toString()
                        )
                        setData(renderMinute())
                        setListener(this@SensorDetailFragment)
                    }
                } else {
                    (activity ?: return).findNavController(R.id.navHostFragmentMain)?.navigate(
                        R.id.notOwnerDialog,
                        bundleOf(
                            "title" to "You don't have permission to operate this mode."
                        )
                    )

                }
            }
        } else {
            // Empties the shared chart list before the new period's data is fetched.
            viewModel.chartList.value = null
            setupPeriodDate()
            setupDataTabs(true)

            updateChartState()
            // Fetches with the bounds that setupPeriodDate has just computed, so the order of
            // these calls matters.
            viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
            viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)

        }
    }

    /**
     * Lays out the chart header for the current orientation and period; when the orientation value
     * is null, nothing changes. In portrait, framePortrait is always hidden. In landscape outside
     * the analytic period, caseKwh is hidden and framePortrait is shown in its place. In either
     * orientation, the analytic period anchors the pager below caseAnalyticMode, and other periods
     * anchor it below caseKwh.
     */
    private fun updateChartState() {
        val chart = binding.chart

        when (orientationViewModel.screenOrientation.value) {
            Configuration.ORIENTATION_PORTRAIT -> {
                chart.framePortrait.gone()

                if (selectedPeriod == Period.ANALYTIC) {
                    chart.caseAnalyticMode.visibility = View.VISIBLE

                    chart.vpCharter.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = chart.caseAnalyticMode.id
                    }

                    chart.casePeriod.visibility = View.GONE
                    chart.caseKwh.visibility = View.GONE

                    if (viewModel.sensor.value != null) {
                        // The online title is shown only when analyticMode is false and onlineMode
                        // is true; every other case, unknown values included, shows the analytic
                        // title.
                        chart.tvRealTimeAnalytic.text =
                            when {
                                viewModel.sensor.value?.data?.event?.analyticMode ?: false -> {
                                    getString(R.string.title_analytic)
                                }
                                viewModel.sensor.value?.data?.event?.onlineMode ?: false -> {
                                    getString(R.string.title_online)
                                }
                                else -> {
                                    getString(R.string.title_analytic)
                                }
                            }
                    }
                } else {
                    chart.vpCharter.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = chart.caseKwh.id
                    }

                    chart.caseAnalyticMode.visibility = View.GONE
                    chart.casePeriod.visibility = View.VISIBLE
                    chart.caseKwh.visibility = View.VISIBLE
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                if (selectedPeriod == Period.ANALYTIC) {
                    chart.vpCharter.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = chart.caseAnalyticMode.id
                    }

                    chart.framePortrait.gone()
                    chart.caseAnalyticMode.visibility = View.VISIBLE
                    chart.casePeriod.visibility = View.GONE
                    chart.caseKwh.visibility = View.GONE

                    if (viewModel.sensor.value != null) {
                        chart.tvRealTimeAnalytic.text =
                            when {
                                viewModel.sensor.value?.data?.event?.analyticMode ?: false -> {
                                    getString(R.string.title_analytic)
                                }
                                viewModel.sensor.value?.data?.event?.onlineMode ?: false -> {
                                    getString(R.string.title_online)
                                }
                                else -> {
                                    getString(R.string.title_analytic)
                                }
                            }
                    }
                } else {
                    chart.vpCharter.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToBottom = chart.caseKwh.id
                    }

                    chart.caseAnalyticMode.visibility = View.GONE
                    chart.casePeriod.visibility = View.VISIBLE
                    chart.caseKwh.visibility = View.GONE

                    chart.framePortrait.visible()
                }
            }
        }
    }

    /**
     * Builds "Continuous" followed by the steps from "5 minutes" to "60 minutes", 13 entries in
     * all. onWheelItemSelected reads the number before the first space, so "15 minutes" becomes
     * 15.
     */
    private fun renderMinute(): ArrayList<String> {
        val list = ArrayList<String>()

        list.add("Continuous")
        for (i in 5..60 step 5) {
            list.add("$i minutes")
        }
        return list
    }

    /**
     * Binds the command view model to this sensor and loads its actions before observing it. Every
     * observer ignores events for other sensor ids.
     */
    private fun setupCommandViewModel() = commandViewModel.apply {
        sensorId = this@SensorDetailFragment.sensorId

        getActions()

        // Mirrors loading to the home screen and the progress bar, and stops the swipe-refresh
        // spinner once loading ends.
        loading.observeNonNull(viewLifecycleOwner) {
            navHomeViewModel.loading.postValue(it)
            binding.progress.showIf(it)
            if (!it) binding.swipeRefresh.isRefreshing = false
        }

        onCommandCreated.observeNonNull(viewLifecycleOwner) { commandCreated ->
            if (commandCreated.sensor == this@SensorDetailFragment.sensorId) {
                // Stores the new command's id and reloads the actions, so the pending check in
                // onTabSelected sees the new command; a null id is stored as 0.
                commandViewModel.commandId = commandCreated.id ?: 0
                commandViewModel.getActions()
            }
        }

        // Each emitted analytic time creates an instruction 4 command and opens the analytic
        // dialog with proceed enabled.
        analyticTime.observeNonNull(viewLifecycleOwner) {
            createCommand(4)

            (activity ?: return@observeNonNull).findNavController(R.id.navHostFragmentMain)?.navigate(
                R.id.commandAnalyticDialog,
                bundleOf(
                    "isProceedEnabled" to true
                )
            )
        }

        commandObject.observeNonNull(viewLifecycleOwner) {
            if (it.command.sensor == this@SensorDetailFragment.sensorId) {
                // Only instructions 4 and 5 refresh the action list; a successful one also
                // refetches the sensor, whose new mode flags then reach the sensor observer.
                if (it.command.instruction == 4 ||
                    it.command.instruction == 5
                ) {
                    commandViewModel.getActions()

                    if (it.command.isSucceeded == true) {
                        viewModel.fetchSensor(this@SensorDetailFragment.sensorId)
                    }
                }
            }
        }

        // Acts only when the update is for the sensor already on screen. postValue delivers the
        // mapped entity later on the main thread, so the sensor observer runs after this block.
        sensorObject.observeNonNull(viewLifecycleOwner) {
            if (viewModel.sensor.value?.id == it.sensor.id) {
                viewModel.sensor.postValue(it.mapToSensorEntity())


                // If the sensor has left both modes while the analytic period is shown, the
                // selection moves back to tab 1.
                if (it.sensor.data?.event?.analyticMode == false &&
                    it.sensor.data?.event?.onlineMode == false
                ) {
                    if (viewModel.period.value == Period.ANALYTIC.index) {
                        updateAnalyticTab(false)
                        analyticAnimator?.end()
                        binding.chart.tabs.getTabAt(1)?.select()

                    }
                }

                // Mode flags that are null match neither this check nor the next one, so the tab
                // state is left unchanged.
                if (it.sensor.data?.event?.analyticMode == false &&
                    it.sensor.data?.event?.onlineMode == false
                ) {
                    updateAnalyticTab(false)
                    analyticAnimator?.end()
                }

                if (it.sensor.data?.event?.analyticMode == true ||
                    it.sensor.data?.event?.onlineMode == true
                ) {
                    updateAnalyticTab(true)
                    analyticAnimator?.start()
                }
            }
        }

        // Only a Unit value counts as a cancellation: the actions are reloaded and the screen
        // returns to tab 1 with the analytic tab marked inactive.
        isCanceled.observeNonNull(viewLifecycleOwner) {
            if (it == Unit) {
                getActions()
                updateAnalyticTab(false)
                binding.chart.tabs.getTabAt(1)?.select()
            }
        }
    }


    private fun setupOrientationViewModel() = orientationViewModel.apply {
        // Landscape hides the toolbar and the period tabs so the chart gets the room; both
        // orientations then re-lay out the header.
        screenOrientation.observeNonNull(viewLifecycleOwner) {
            when (it) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    binding.toolbar.visible()
                    binding.chart.tabs.visible()

                    updateChartState()
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    binding.toolbar.gone()
                    binding.chart.tabs.gone()

                    updateChartState()
                }
            }
        }
    }

    fun setupViewModel() = viewModel.apply {
        // Sets the unit before the observers attach, so values read in chartViewState and the
        // total labels use it.
        viewUnit = chartViewUnit

        // Empty observers keep these LiveData active while the view exists, without running
        // anything here.
        realTimeData.observeNonNull(viewLifecycleOwner) { }

        isOwnerRole.observeNonNull(viewLifecycleOwner) {
            ownerRole = it
            binding.toolbar.showOptions(ownerRole.isOwner())
        }

        loading.observeNonNull(viewLifecycleOwner) {
            navHomeViewModel.loading.postValue(it)
            binding.progress.showIf(it)
            if (!it) binding.swipeRefresh.isRefreshing = false
        }

        // Finds the most recent BottomPickerDialog among fm's fragments so an options sheet that
        // is already open gets the option list for the new mode.
        sensor.observeNonNull(viewLifecycleOwner) { sensor ->
            val picker: BottomPickerDialog? =
                fm.fragments.findLast { item -> item is BottomPickerDialog } as? BottomPickerDialog

            // Currency is updated before the toolbar is set up; the bounds are recomputed because
            // the sensor may have arrived after the time zone or format.
            updateCurrency(sensor)
            setupPeriodDate()

            binding.toolbar.setup(parent, sensor, dateFormatStroke)

            // In neither mode, the normal options are restored and the selection returns to tab 1,
            // but only once the event is known; a sensor without an event changes nothing here.
            if (sensor.data?.event?.analyticMode != true &&
                sensor.data?.event?.onlineMode != true
            ) {
                if (sensor.data?.event != null) {
                    picker?.updateData(optionActions)
                    updateAnalyticTab(false)
                    analyticAnimator?.end()
                    binding.chart.tabs.getTabAt(1)?.select()
                }
                return@observeNonNull
            }

            // In a mode, the sheet gets the list whose COMMANDS entry is built with a colour and
            // false. The period is then forced to analytic and tab 0 is selected. Because the
            // sensor is already in a mode, onTabSelected skips both dialog branches.
            picker?.updateData(optionActionsInAnalytic)
            updateAnalyticTab(true)

            selectedPeriod = Period.ANALYTIC
            scale = Period.ANALYTIC.index

            viewModel.setPeriod(scale)
            binding.chart.tabs.getTabAt(0)?.select()

            updateChartState()

            analyticAnimator?.start()
        }

        // A new zone recomputes the bounds, since the hour, day and month edges depend on it.
        timeZone.observeNonNull(viewLifecycleOwner) {
            selectedTimeZone = it
            setupPeriodDate()
        }

        periodConsumption.observeNonNull(viewLifecycleOwner) {
            periodTotal = it
        }

        period.observeNonNull(viewLifecycleOwner) { }

        totalConsumption.observeNonNull(viewLifecycleOwner) {
            updateTotalConsumption(it)
        }

        currency.observeNonNull(viewLifecycleOwner) {
            currencyStr = it
            // A new currency re-renders the last total with the new symbol.
            totalConsumption.value?.let { report ->
                updateTotalConsumption(report)
            }
        }

        // The period label is written in the user's format, which may come after it was first set.
        dateFormat.observeNonNull(viewLifecycleOwner) { dateFormatStroke = it; setupPeriodDate() }

        // When the view state changes, the total is rebuilt from the last report: consumption in
        // watts, or totalAmpere otherwise. A null totalAmpere or totalCost becomes 0.0.
        chartViewState.observeNonNull(viewLifecycleOwner) {
            reportConsumption.value?.let { report ->
                totalConsumption.postValue(
                    SensorTotal(
                        totalConsumption = if (sensorViewUnit == "watt") {
                            report.totalConsumption
                        } else {
                            report.totalAmpere ?: 0.0
                        },
                        totalCost = report.totalCost ?: 0.0
                    )
                )
            }
        }
    }

    /**
     * Builds a one-page chart adapter for the current period key and bounds. It runs again from
     * onResume after a delay, and any exception is printed rather than passed on.
     */
    private fun setupCharter() {
        try {
            binding.chart.apply {
                vpCharter.offscreenPageLimit = 1

                charterPagerAdapter = SensorCharterPagerAdapter(fm).apply {
                    clear()
                    add(
                        SensorCharterFragment.newInstance(
                            selectedPeriod.key,
                            sensorId,
                            startTimestamp,
                            endTimestamp
                        )
                    )
                    handle { vpCharter.adapter = this }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupCharterTabs() {
        clip(binding.chart.tabs)

        // Binds the period tabs. The pulse animator below then targets tab 0's view.
        Period.bindTabs(binding.chart.tabs)

        // Tab 0 is the analytic tab; it pulses while analytic mode is active
        analyticAnimator = ObjectAnimator.ofFloat(
            binding.chart.tabs.getTabAt(0)?.view,
            "alpha",
            0.5f,
            1.0f
        ).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 400
        }

        binding.chart.tabs.addOnTabSelectedListener(this)

        // With no sensor loaded yet, both checks count as false and tab 1 is selected; with a
        // sensor in either mode, the screen starts on the analytic period with the animator
        // running.
        if (
            !(viewModel.sensor.value?.data?.event?.analyticMode ?: false) &&
            !(viewModel.sensor.value?.data?.event?.onlineMode ?: false)
        ) {
            binding.chart.tabs.getTabAt(1)?.select()
        } else {
            updateAnalyticTab(true)

            selectedPeriod = Period.ANALYTIC
            scale = Period.ANALYTIC.index
            viewModel.setPeriod(scale)

            binding.chart.tabs.getTabAt(0)?.select()

            updateChartState()

            analyticAnimator?.start()
        }
    }

    /**
     * Rebuilds the data pager from scratch. The adapter and page listeners are removed first so
     * that listeners do not pile up across rebuilds. isUpdate is true when the user has changed
     * the period or date, and false during setup and on resume.
     */
    fun setupDataTabs(isUpdate: Boolean) {
        binding.apply {
            try {
                vpData.adapter = null
                vpData.clearOnPageChangeListeners()
                vpData.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The chosen page is saved in the shared view model so that a rebuild
                        // reopens it.
                        viewModel.dataTabIndex = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // Regular periods get two pages, Data and Events, with the consumption page given
                // the bounds, isUpdate and scale. The analytic period gets a single analytics page
                // and hides the tab strip.
                if (selectedPeriod != Period.ANALYTIC) {
                    tabsData.visibility = View.VISIBLE

                    vpData.offscreenPageLimit = 2
                    val adapter = SensorDetailPagerAdapter(fm).apply {
                        clear()

                        add(
                            SensorConsumptionFragment.newInstance(
                                sensorId,
                                startTimestamp,
                                endTimestamp,
                                isUpdate,
                                scale
                            ),
                            getString(R.string.title_data)
                        )

                        add(
                            SensorEventsFragment.newInstance(),
                            getString(R.string.title_events)
                        )
                    }

                    vpData.adapter = adapter

                    tabsData.setupWithViewPager(vpData)
                    // Restores the saved page; an index with no tab is skipped through `?.`.
                    tabsData.getTabAt(viewModel.dataTabIndex)?.select()
                } else {
                    tabsData.visibility = View.GONE

                    vpData.offscreenPageLimit = 1
                    sensorPagerAdapter = SensorDetailPagerAdapter(fm).apply {
                        clear()
                        add(
                            SensorAnalyticsFragment.newInstance()
                        )
                    }
                    vpData.adapter = sensorPagerAdapter
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun setupListeners(binder: FragmentSensorDetailBinding) = binder.apply {
        SensorDetailChartButtons(binder, this@SensorDetailFragment)()

        // Refreshing refetches the sensor, reports and events for the current bounds without
        // recomputing them.
        swipeRefresh.setOnRefreshListener {
            viewModel.fetchSensor(sensorId)
            viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
            viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
        }

        // Swipe-to-refresh is enabled only when the app bar is fully expanded, that is, when the
        // offset is 0.
        appBar.addOnOffsetChangedListener { _, verticalOffset ->
            swipeRefresh.isEnabled = verticalOffset == 0
        }

        // Horizontal swipes on the chart move to the next or previous period; a tap enables its touch
        binding.chart.vpCharter.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector = GestureDetector(
                binding.chart.vpCharter.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // A tap lets the chart take touches; false leaves the touch to the pager.
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        viewModel.onSingleTap.postValue(Unit)
                        return false
                    }

                    // A fling counts only when it is more horizontal than vertical. For example,
                    // e1.x 300 and e2.x 100 with a 20 px vertical change give diffX -200, so the
                    // screen moves to the next period; a swipe to the right moves to the previous
                    // one. A null start event is ignored.
                    override fun onFling(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {
                        val start = e1 ?: return false
                        val diffX = e2.x - start.x
                        if (abs(diffX) <= abs(e2.y - start.y)) return false
                        if (diffX < 0) nextPeriod() else previousPeriod()
                        return true
                    }
                }
            )

            // Returns true only for a consumed horizontal fling, so every other touch is passed on
            // to the pager.
            override fun onTouch(v: View, event: MotionEvent): Boolean =
                gestureDetector.onTouchEvent(event)
        })

        // Through the delay helper, re-lays out the chart and reapplies the header state once the
        // screen has settled.
        delay(1800) {
            chart.root.requestLayout()
            updateChartState()
        }

        toolbar.safeClick {
            appBar.setExpanded(true)
        }

        chart.period.safeClick {
            // A picked date recomputes the bounds before rebuilding the data pager and fetching,
            // so that both use the new period.
            datePicker(fm) { date ->
                selectedDate = date
                viewModel.currentSelectedDate = selectedDate

                setupPeriodDate()
                setupDataTabs(true)

                viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
                viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
            }
        }

        chart.btnPlay.safeClick {
            // Flips the shared update flag; the stop icon means the flag is now on.
            Preference.isUpdateAnalyticData = !Preference.isUpdateAnalyticData

            if (Preference.isUpdateAnalyticData) {
                chart.btnPlay.setImageResource(R.drawable.ic_stop_sensor)
            } else {
                chart.btnPlay.setImageResource(R.drawable.ic_play_sensor)
            }
        }

        // Acts only in landscape, where it asks parent for sensor-portrait.
        chart.btnPortrait.safeClick {
            if (parent.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                parent.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }

        // Toggles between sensor-portrait and sensor-landscape based on the current configuration.
        chart.btnLandscapeAnalytic.safeClick {
            if (parent.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                parent.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                parent.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }

        chart.btnCancelAnalytic.safeClick {
            // Owners open the stop dialog through this fragment's nav controller; other users get
            // the permission dialog through the activity's main host.
            if (ownerRole.isOwner()) {
                findNavController().navigate(R.id.stopAnalyticDialog)
            } else {
                (activity ?: return@safeClick).findNavController(R.id.navHostFragmentMain)?.navigate(
                    R.id.notOwnerDialog,
                    bundleOf(
                        "title" to "You don't have permission to operate this mode."
                    )
                )
            }
        }
    }

    /**
     * Changes currencyStr only when the sensor data carries a currency label; otherwise the
     * previous symbol stays.
     */
    private fun updateCurrency(sensor: Sensor) {
        sensor.data?.run {
            currencyLabel?.let {
                currencyStr = Currency.byTag(it).symbol
            }
        }
    }

    /**
     * Rounds the consumption to three decimals: 12.34567 × 1000 rounds to 12346, giving "12.346".
     * The Ah format is used whenever sensorViewUnit is not "watt".
     */
    fun updateTotalConsumption(report: SensorTotal) {
        binding.chart.apply {
            tvCost.text = getString(
                R.string.format_total_cost,
                currencyStr,
                "0"
            )
        }

        binding.chart.apply {
            tvKwh.text =
                if (viewModel.sensorViewUnit == "watt") {
                    getString(
                        R.string.format_consumption,
                        (Math.round(report.totalConsumption * 1000) / 1000.0).toString()
                    )
                } else {
                    getString(
                        R.string.format_consumption_ah,
                        (Math.round(report.totalConsumption * 1000) / 1000.0).toString()
                    )
                }
        }

        // The cost uses "%.2f" in the default locale, so 3.456 is shown as 3.46 with that locale's
        // decimal mark.
        val cost = report.totalCost
        binding.chart.apply {
            tvCost.text =
                getString(R.string.format_total_cost, currencyStr, String.format("%.2f", cost))
        }
    }

    /**
     * Steps the date forward one hour, day or month in the sensor's zone and accepts the step only
     * if the result is still before now. For example, with the hour period on 14:00 and the time
     * now 14:30, 15:00 is rejected and nothing changes. For the analytic period the date does not
     * change, so the same bounds are fetched again.
     */
    fun nextPeriod() {
        val now = Date().time

        val instance = Calendar.getInstance().apply {
            time = selectedDate
            timeZone = TimeZone.getTimeZone(selectedTimeZone)

            when (selectedPeriod) {
                Period.HOUR -> add(Calendar.HOUR_OF_DAY, 1)
                Period.DAY -> add(Calendar.DAY_OF_MONTH, 1)
                Period.MONTH -> add(Calendar.MONTH, 1)
                else -> {
                }
            }
        }

        if (instance.time.time < now) {
            selectedDate = instance.time
            viewModel.currentSelectedDate = selectedDate

            setupPeriodDate()
            setupDataTabs(true)

            viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
            viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
        }
    }

    /**
     * Repeats nextPeriod's step without applying it, and dims the forward button to 0.3 when the
     * next period would start at or after now.
     */
    private fun updateNextPeriod() {
        val now = Date().time

        val instance = Calendar.getInstance().apply {
            time = selectedDate
            timeZone = TimeZone.getTimeZone(selectedTimeZone)

            when (selectedPeriod) {
                Period.HOUR -> add(Calendar.HOUR_OF_DAY, 1)
                Period.DAY -> add(Calendar.DAY_OF_MONTH, 1)
                Period.MONTH -> add(Calendar.MONTH, 1)
                else -> {
                }
            }
        }

        binding.chart.btnForward.alpha = if (instance.time.time < now) {
            1.0F
        } else {
            0.3F
        }
    }

    /**
     * There is no lower limit, so a step back is always applied before the bounds are recomputed
     * and the data is fetched; for the analytic period only the refresh happens.
     */
    fun previousPeriod() {
        val instance = Calendar.getInstance()

        when (selectedPeriod) {
            Period.HOUR -> {
                instance.time = selectedDate
                instance.add(Calendar.HOUR_OF_DAY, -1)
                selectedDate = instance.time
                viewModel.currentSelectedDate = selectedDate
            }
            Period.DAY -> {
                instance.time = selectedDate
                instance.add(Calendar.DAY_OF_MONTH, -1)
                selectedDate = instance.time
                viewModel.currentSelectedDate = selectedDate
            }
            Period.MONTH -> {
                instance.time = selectedDate
                instance.add(Calendar.MONTH, -1)
                selectedDate = instance.time
                viewModel.currentSelectedDate = selectedDate
            }
            else -> {
            }
        }

        setupPeriodDate()
        setupDataTabs(true)

        viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
        viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
    }

    /**
     * Turns selectedDate into bounds and a label for the selected period. clear() resets the
     * calendar fields but keeps the zone set just before it, so the rebuilt time is in the
     * sensor's zone. The two branches of each period differ only in the label pattern.
     */
    fun setupPeriodDate() {
        val instance = Calendar.getInstance()
        var period = ""

        startTimestamp = 0
        endTimestamp = 0

        when (selectedPeriod) {
            Period.HOUR -> {
                period = if (dateFormatStroke == "en-US") {
                    instance.time = selectedDate
                    instance.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                    val year = instance.get(Calendar.YEAR)
                    val month = instance.get(Calendar.MONTH)
                    val day = instance.get(Calendar.DAY_OF_MONTH)
                    // Example: 14:37:12 becomes 14:00:00, and end = start + 3599, the last second
                    // of that hour.
                    val hour = instance.get(Calendar.HOUR_OF_DAY)
                    instance.clear()
                    instance.set(year, month, day, hour, 0)
                    startTimestamp = instance.time.time / 1000
                    endTimestamp = startTimestamp + 3600 - 1

                    Log.d(
                        "checkTime",
                        "start = $startTimestamp, end = $endTimestamp, selected =  $selectedDate , zone = $selectedTimeZone"
                    )

                    val dateTimeFormat =
                        SimpleDateFormat("h:mm a, MMM dd, yyyy", Locale.US).apply {
                            timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        }

                    // selectedDate is snapped to the hour start so that later next and previous
                    // steps land on whole hours.
                    selectedDate = instance.time
                    viewModel.currentSelectedDate = selectedDate

                    dateTimeFormat.format(selectedDate)
                } else {
                    instance.time = selectedDate
                    instance.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                    val year = instance.get(Calendar.YEAR)
                    val month = instance.get(Calendar.MONTH)
                    val day = instance.get(Calendar.DAY_OF_MONTH)
                    val hour = instance.get(Calendar.HOUR_OF_DAY)
                    instance.clear()
                    instance.set(year, month, day, hour, 0)
                    startTimestamp = instance.time.time / 1000
                    endTimestamp = startTimestamp + 3600 - 1

                    Log.d(
                        "checkTime",
                        "start = $startTimestamp, end = $endTimestamp, selected =  $selectedDate , zone = $selectedTimeZone"
                    )

                    val dateTimeFormat =
                        SimpleDateFormat("HH:mm, dd MMM, yyyy", Locale.ENGLISH).apply {
                            timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        }

                    selectedDate = instance.time
                    viewModel.currentSelectedDate = selectedDate

                    dateTimeFormat.format(selectedDate)
                }
            }
            Period.DAY -> {
                period = if (dateFormatStroke == "en-US") {
                    instance.time = selectedDate
                    instance.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                    val year = instance.get(Calendar.YEAR)
                    val month = instance.get(Calendar.MONTH)
                    val day = instance.get(Calendar.DAY_OF_MONTH)
                    instance.clear()
                    instance.set(year, month, day)
                    // Both bounds come from calendar arithmetic in the zone, so a 23-hour day ends
                    // at start + 82799 rather than start + 86399.
                    startTimestamp = instance.time.time / 1000
                    // A day spans from 00:00:00 to one second before the next midnight in the zone.
                    endTimestamp = (instance.clone() as Calendar)
                        .apply { add(Calendar.DATE, 1) }.time.time / 1000 - 1

                    val dateTimeFormat =
                        SimpleDateFormat("MMM d, yyyy", Locale.US).apply {
                            timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        }
                    selectedDate = instance.time
                    viewModel.currentSelectedDate = selectedDate

                    dateTimeFormat.format(selectedDate)
                } else {
                    instance.time = selectedDate
                    instance.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                    val year = instance.get(Calendar.YEAR)
                    val month = instance.get(Calendar.MONTH)
                    val day = instance.get(Calendar.DAY_OF_MONTH)
                    instance.clear()
                    instance.set(year, month, day)
                    startTimestamp = instance.time.time / 1000
                    endTimestamp = (instance.clone() as Calendar)
                        .apply { add(Calendar.DATE, 1) }.time.time / 1000 - 1

                    val dateTimeFormat =
                        SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).apply {
                            timeZone = TimeZone.getTimeZone(selectedTimeZone)
                        }
                    selectedDate = instance.time
                    viewModel.currentSelectedDate = selectedDate

                    dateTimeFormat.format(selectedDate)
                }
            }
            Period.MONTH -> {
                period = if (dateFormatStroke == "en-US") {
                    instance.time = selectedDate
                    instance.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                    val month = instance.get(Calendar.MONTH)
                    val year = instance.get(Calendar.YEAR)
                    // Setting only the year and month after clear() leaves day 1 at 00:00 in the
                    // zone. The end is the last day's midnight plus 86399 s, so a 30-day month
                    // gives end = start + 2591999.
                    instance.clear()
                    instance.set(Calendar.YEAR, year)
                    instance.set(Calendar.MONTH, month)
                    val lastDayOfMonth = instance.getActualMaximum(Calendar.DATE)
                    val firstDayOfTheMonth = instance.time
                    instance.set(Calendar.DAY_OF_MONTH, lastDayOfMonth)
                    val endDayOfTheMonth = instance.time
                    startTimestamp = firstDayOfTheMonth.time / 1000
                    endTimestamp = endDayOfTheMonth.time / 1000 + 86400 - 1

                    // Both branches use the same month label, and selectedDate is not snapped for
                    // months.
                    selectedDate.format("MMM, yyyy")
                } else {
                    instance.time = selectedDate
                    instance.timeZone = TimeZone.getTimeZone(selectedTimeZone)
                    val month = instance.get(Calendar.MONTH)
                    val year = instance.get(Calendar.YEAR)
                    instance.clear()
                    instance.set(Calendar.YEAR, year)
                    instance.set(Calendar.MONTH, month)
                    val lastDayOfMonth = instance.getActualMaximum(Calendar.DATE)
                    val firstDayOfTheMonth = instance.time
                    instance.set(Calendar.DAY_OF_MONTH, lastDayOfMonth)
                    val endDayOfTheMonth = instance.time
                    startTimestamp = firstDayOfTheMonth.time / 1000
                    endTimestamp = endDayOfTheMonth.time / 1000 + 86400 - 1

                    selectedDate.format("MMM, yyyy")
                }
            }
            else -> {
            }
        }

        // The label is empty for the analytic period; the forward button's alpha is then refreshed
        // against the new date.
        binding.chart.period.text = period

        updateNextPeriod()
    }

    /**
     * Shows the sheet first and then fills it with the list for the sensor's mode. If no sensor is
     * loaded, no list is set.
     */
    internal fun showOptions(): BottomPickerDialog {
        val dialog = BottomPickerDialog::class.java.newInstance()
        dialog.show(fm, BottomPickerDialog::class.java.toString())

        val sensor = viewModel.sensor.value
        if (sensor != null) {
            if (
                !(sensor.data?.event?.analyticMode ?: false) &&
                !(sensor.data?.event?.onlineMode ?: false)
            ) {
                dialog.setData(optionActions)
            } else {
                dialog.setData(optionActionsInAnalytic)
            }
        }

        dialog.setListener(this)
        return dialog
    }

    /**
     * A getter, so each read rebuilds the list and takes the current value of Preference.isDevMode
     * for the logs entry.
     */
    private val optionActions: List<BottomAction>
        get() {
            return listOf(
                BottomAction(value = SensorOptions.SETTINGS),
                BottomAction(value = SensorOptions.COMMANDS),
                BottomAction(value = SensorOptions.ABOUT),
                BottomAction(value = SensorOptions.LOGS, isVisible = Preference.isDevMode)
            )
        }

    private val optionActionsInAnalytic: List<BottomAction>
        get() {
            return listOf(
                BottomAction(value = SensorOptions.SETTINGS),
                BottomAction(SensorOptions.COMMANDS, R.color.colorWhite08, false),
                BottomAction(value = SensorOptions.ABOUT),
                BottomAction(value = SensorOptions.LOGS, isVisible = Preference.isDevMode)
            )
        }

    /**
     * Each option navigates with this sensor's id. COMMANDS first resets the shared command and
     * socket values to null. It then opens the commands screen only when the event is known and
     * the sensor is in neither mode; otherwise only the reset happens.
     */
    override fun onPickerItemSelected(action: BottomAction, position: Int) {
        when (action.value) {
            SensorOptions.SETTINGS -> {
                findNavController().navigate(R.id.sensorSettingFragment, bundleOf(
                    "sensorId" to sensorId
                ))
            }
            SensorOptions.COMMANDS -> {
                commandViewModel.commandObject.postValue(null)
                commandViewModel.onCommandCreated.postValue(null)
                commandViewModel.isCanceled.postValue(null)
                viewModel.onConnectSocket.postValue(null)

                viewModel.sensor.value?.let {
                    val event = it.data?.event
                    if (event != null && !event.analyticMode &&
                        !event.onlineMode
                    ) {
                        findNavController().navigate(
                            R.id.sensorCommandsFragment, bundleOf(
                                "sensorId" to sensorId,
                                "locationId" to locationId,
                                "wireType" to it.wireType,
                                "isUpdating" to (it.data?.isUpdating == true)
                            )
                        )

                    }
                }
            }
            SensorOptions.ABOUT -> {
                findNavController().navigate(R.id.aboutFragment, bundleOf(
                    "sensorId" to sensorId
                ))
            }
            SensorOptions.LOGS -> {
                findNavController().navigate(R.id.logsFragment, bundleOf(
                    "sensorId" to sensorId
                ))
            }
            else -> {
            }
        }
    }

    /**
     * Called through the chart progress listener. viewModel.loading is set with setValue, which
     * LiveData allows only on the main thread.
     */
    override fun setProgress(value: Boolean) {
        if (!value) binding.swipeRefresh.isRefreshing = false

        navHomeViewModel.loading.postValue(value)
        viewModel.loading.value = value
    }

    /**
     * Supplies the binding inflater that the base fragment uses to create the view.
     */
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorDetailBinding
        get() = FragmentSensorDetailBinding::inflate

    override fun getVM(): BaseViewModel = viewModel

    override fun onLoaderStateChange(isLoading: Boolean) {
        // The loader may report from another thread, so the work is posted to the UI thread; after
        // the fragment has detached, the update is dropped.
        activity?.runOnUiThread {
            if (!isLoading) binding.swipeRefresh.isRefreshing = false
            binding.progress.showIf(isLoading)
        }
    }

    /**
     * On each resume, the chart list and totals are reset and the format, sensor and actions are
     * reloaded. After a delay, the chart and data pagers are rebuilt. The fetches use the bounds
     * from the last setupPeriodDate, because the new format and sensor arrive later through the
     * observers.
     */
    override fun onResume() {
        super.onResume()
        viewModel.chartList.postValue(null)

        viewModel.getFormat()
        viewModel.fetchSensor(sensorId)
        commandViewModel.getActions()

        setupBtnPlay()
        clearTotalConsumption()

        delay(150) {
            setupCharter()
            setupDataTabs(false)
        }

        viewModel.fetchSensorEvents(sensorId, startTimestamp, endTimestamp)
        viewModel.fetchReports(sensorId, startTimestamp, endTimestamp)
    }

    /**
     * Shows zero totals before fresh data arrives: Math.round(0.0) / 1000.0 gives "0.0", and the
     * cost shows "0.00" in the default locale's format.
     */
    private fun clearTotalConsumption() {
        val chart = binding.chart
        viewModel.apply {
            try {
                totalConsumption.value = null
                chart.tvKwh.text =
                    if (viewModel.sensorViewUnit == "watt") {
                        activity?.getString(
                            R.string.format_consumption,
                            (Math.round(0.0) / 1000.0).toString()
                        )
                    } else {
                        activity?.getString(
                            R.string.format_consumption_ah,
                            (Math.round(0.0) / 1000.0).toString()
                        )
                    }
                chart.tvCost.text = activity?.getString(
                    R.string.format_total_cost,
                    currencyStr,
                    String.format("%.2f", 0F)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the play icon in step with the stored flag: stop while the flag is on, play while it
     * is off.
     */
    private fun setupBtnPlay() {
        if (Preference.isUpdateAnalyticData) {
            binding.chart.btnPlay.setImageResource(R.drawable.ic_stop_sensor)
        } else {
            binding.chart.btnPlay.setImageResource(R.drawable.ic_play_sensor)
        }
    }

    /**
     * Assumes the item is a String. "Continuous" stores its label, creates an instruction 5
     * command right away and opens the analytic dialog. Any other item, such as "15 minutes", is
     * stored, parsed to 15 and sent with the loaded sensor; with no sensor loaded, nothing is
     * sent, though the label is still stored.
     */
    override fun onWheelItemSelected(item: Any, position: Int) {
        commandViewModel.commandObject.postValue(null)

        if (item as String == "Continuous") {
            Preference.analyticTimeSelected = "continuous time"

            commandViewModel.createCommand(5)

            (activity ?: return).findNavController(R.id.navHostFragmentMain)?.navigate(
                R.id.commandAnalyticDialog,
                bundleOf(
                    "isProceedEnabled" to true
                )
            )
        } else {
            Preference.analyticTimeSelected = item.toString()

            val time = item.substringBefore(" ").toInt()
            viewModel.sensor.value?.let {
                commandViewModel.sendAnalyticTime(time, it)
            }
        }
    }

    /**
     * Dismissing the picker leaves the screen on tab 1 with the analytic tab shown as inactive.
     */
    override fun onWheelCanceled() {
        binding.chart.tabs.getTabAt(1)?.select()
        updateAnalyticTab(false)
    }


    /**
     * Rebuilds tab 0's label as a new TextView on every call and enables or disables tabs 1 to 3.
     * Tab 0's custom view is cleared before the new one is set. When sensor data is loaded,
     * isUpdating alone decides whether tab 0 itself is usable, whatever isAnalyticActive is; with
     * no data, tab 0 keeps its current state.
     */
    fun updateAnalyticTab(isAnalyticActive: Boolean) {
        val customTabView = TextView(
            requireContext()
        ).apply {
            gravity = Gravity.CENTER
            text = getString(R.string.analytic_mode)
            if (isAnalyticActive) {
                setTextColor(context.color(R.color.colorPrimary))
                setTypeface(null, Typeface.BOLD)
                textSize = 12f
            } else {
                setTextColor(context.color(R.color.colorWhite))
                setTypeface(null, Typeface.NORMAL)
                textSize = 12f
            }
        }

        // While analytic mode is active, tabs 1 to 3 cannot be clicked and are faded to 0.2.
        for (i in 1..3) {
            if (isAnalyticActive) {
                binding.chart.tabs.getTabAt(i)?.view?.apply {
                    isEnabled = false
                    isClickable = false
                    alpha = 0.2f
                }
            } else {
                binding.chart.tabs.getTabAt(i)?.view?.apply {
                    isEnabled = true
                    isClickable = true
                    alpha = 1.0f
                }
            }
        }

        binding.chart.tabs.getTabAt(0)?.customView = null
        binding.chart.tabs.getTabAt(0)?.customView = customTabView

        val data = viewModel.sensor.value?.data
        if (data != null) {
            if (data.isUpdating) {
                binding.chart.tabs.getTabAt(0)?.customView?.alpha = 0.2f
                binding.chart.tabs.getTabAt(0)?.view?.isEnabled = false
                binding.chart.tabs.getTabAt(0)?.view?.isClickable = false
            } else {
                binding.chart.tabs.getTabAt(0)?.customView?.alpha = 1f
                binding.chart.tabs.getTabAt(0)?.view?.isEnabled = true
                binding.chart.tabs.getTabAt(0)?.view?.isClickable = true
            }
        }
    }

    /**
     * Reselecting or leaving a tab needs no action; all the work happens in onTabSelected.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
