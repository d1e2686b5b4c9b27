/*
 * Shows the analytic detail screen for one sensor, whose id comes from the navigation arguments.
 * setupView sets up the toolbar, attaches view-model observers, binds the data list, and then
 * calls MockIT.charterClear(). The view model's loading value drives the progress view, and each
 * sensor update reconfigures the toolbar. Chart progress callbacks write into that same loading
 * value. A picker selection of consumption navigates back, and a selection of analytic leaves the
 * screen as it is.
 */
package com.torberel.app.ui.sensors.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.dictionary.SensorOptions
import com.torberel.app.databinding.FragmentSensorAnalyticDetailBinding
import com.torberel.app.domain.sensor.SensorAnalyticDetailViewModel
import com.torberel.app.ui.sensors.detail.adapter.SensorAnalyticDataAdapter
import com.torberel.app.ui.sensors.detail.adapter.SensorCharterPagerAdapter
import com.torberel.app.ui.sensors.detail.listener.SensorCharterProgressListener
import com.torberel.app.utils.MockIT
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.widget.tickbottompicker.TickBottomAction
import com.torberel.app.widget.tickbottompicker.TickBottomPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class SensorAnalyticDetailFragment :
    BaseFragment<FragmentSensorAnalyticDetailBinding>(),
    TickBottomPickerDialog.Listener,
    SensorCharterProgressListener {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSensorAnalyticDetailBinding = FragmentSensorAnalyticDetailBinding::inflate
    val viewModel by viewModel<SensorAnalyticDetailViewModel>()
    override val vm: BaseViewModel
        get() = viewModel

    private val args by navArgs<SensorAnalyticDetailFragmentArgs>()
    /**
     * Read on first access through navArgs, which builds the args with fromBundle, so a missing
     * sensorId throws IllegalArgumentException here.
     */
    private val sensorId by lazy { args.sensorId }
    private val analyticDataAdapter = SensorAnalyticDataAdapter()
    private var charterPagerAdapter: SensorCharterPagerAdapter? = null

    private var dateFormatStroke: String = ""

    private var paused: Boolean = false

    private val optionActions = listOf(
        TickBottomAction(false, SensorOptions.CONSUMPTION),
        TickBottomAction(true, SensorOptions.ANALYTIC),
    )

    override fun setupView(binder: FragmentSensorAnalyticDetailBinding) {
        setupToolBar()
        setupViewModel()
        setupAnalyticDataList()

        MockIT.charterClear()
    }

    /**
     * Observers are attached before fetchSensor so that loading and sensor updates caused by the
     * fetch reach the progress view and the toolbar, with the fragment itself as lifecycle owner.
     */
    private fun setupViewModel() = viewModel.apply {
        binding.progress.apply {
            loading.observe(this@SensorAnalyticDetailFragment) { showIf(it) }
        }
        // Every sensor emission sets up the toolbar again with dateFormatStroke and then puts the
        // analytic title back as its sync text.
        sensor.observe(this@SensorAnalyticDetailFragment) {
            binding.toolbar.setup(parent, it, dateFormatStroke)
            binding.toolbar.setSyncText(R.string.title_analytic)
        }
        fetchSensor(sensorId)
    }

    private fun setupAnalyticDataList() = binding.rvData.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = analyticDataAdapter
    }

    private fun setupToolBar() {
        binding.toolbar.apply {
            // Tapping the toolbar expands the app bar with animation.
            safeClick { binding.appBar.setExpanded(true, true) }
            onPauseClick(::pause)
            setupPauseButton()
        }
    }

    /**
     * Shows the picker first and then passes it the option list and this fragment as its listener,
     * so selections come back to onTickPickerItemSelected.
     */
    private fun showOptions() = TickBottomPickerDialog::class.java.newInstance().apply {
        show(fm, TickBottomPickerDialog::class.java.toString())
    }.also { dialog ->
        dialog.setData(optionActions)
        dialog.setListener(this@SensorAnalyticDetailFragment)
    }

    fun pause() {
        paused = !paused
    }

    /**
     * Dispatch uses the action's value rather than its position; consumption pops back to the
     * previous destination, and analytic is this screen, so nothing is done.
     */
    override fun onTickPickerItemSelected(action: TickBottomAction, position: Int) {
        when (action.value) {
            SensorOptions.CONSUMPTION -> findNavController().navigateUp()
            SensorOptions.ANALYTIC -> {
            }
        }
    }

    /**
     * Chart progress is routed into the view model's loading value, the same one observed in
     * setupViewModel, so the progress view also tracks chart loading; assigning value this way
     * must happen on the main thread.
     */
    override fun setProgress(value: Boolean) {
        viewModel.loading.value = value
    }
}
