/*
 * Shows live calibration readings from a device during setup. Each batch of values is plotted on a
 * line chart, the current value is shown beside the target, and a beep plays while calibration is
 * reported done. Data arrives through the shared view model's realTimeData, calibrationDone and
 * tableData, which are observed from setupView and drive the chart rebuild, the Next button and
 * the sound. Each exit (toolbar back, system back, Skip, Next, cancel) first calls
 * sendCalibrStart(0) before leaving. Because the view model is shared, isFirstConnect and
 * calibrationDone are reset on leaving, and onResume shows the guide dialog whenever
 * isFirstConnect is true.
 */
package com.torberel.app.ui.connect.calibration

import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentConnectDeviceCalibrationBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel.TabData
import com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs
import com.torberel.app.ui.sensors.detail.charter.style.CalibrateChartStyle
import com.torberel.app.ui.sensors.detail.charter.style.ChartMarkerPoint
import com.torberel.app.utils.charter.CalibrationIXAxisFormatter
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConnectDeviceCalibrationFragment : BaseFragment<FragmentConnectDeviceCalibrationBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConnectDeviceCalibrationBinding
        get() = FragmentConnectDeviceCalibrationBinding::inflate

    override val vm: BaseViewModel
        get() = viewModel

    /**
     * Obtained with Koin's sharedViewModel, so its state survives this fragment and is seen by the
     * other setup screens.
     */
    val viewModel by sharedViewModel<DeviceSetupSharedViewModel>()
    private val args: ConnectScanQrFragmentArgs by navArgs()
    private val locationId: Int by lazy { args.locationId }
    /**
     * Holds every value received since setupView last cleared it. It is never trimmed, so each
     * rebuild plots the whole history.
     */
    private val listChart = arrayListOf<Int>()
    /**
     * Created on the first playSound and only paused afterwards, so it can be resumed. onDestroy
     * releases it and sets it back to null.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun setupView(binder: FragmentConnectDeviceCalibrationBinding) {
        binder.toolbar.back {
            // Posting null clears the shared done flag. Otherwise a stale true could enable Next
            // as soon as this screen is shown again.
            viewModel.sendCalibrStart(0)
            viewModel.isFirstConnect = true
            viewModel.calibrationDone.postValue(null)
            stopSound()
            findNavController().navigateUp()
        }
        // The system back button repeats the toolbar back steps exactly.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.sendCalibrStart(0)
                viewModel.isFirstConnect = true
                viewModel.calibrationDone.postValue(null)
                stopSound()
                findNavController().navigateUp()
            }
        }
        onBackPressed(callback)
        binder.toolbar.onIconCancel {
            cancelDeviceConnection()
        }
        binder.btnSkip.safeClick {
            stopSound()
            binding.progress.visible()
            viewModel.sendCalibrStart(0)
            // Progress stays visible for 2000 ms between sendCalibrStart(0) and the disconnect.
            // Navigation passes isSkip true, which is the only argument that differs from the Next
            // path.
            delay(2000) {
                binding.progress.gone()
                viewModel.disconnect()
                findNavController().navigate(
                    R.id.connectDeviceFinishFragment,
                    bundleOf("locationId" to locationId, "isSkip" to true)
                )
            }
        }
        // Next stays disabled until calibrationDone emits true.
        binder.btnNext.isEnabled = false
        binder.btnNext.safeClick {
            stopSound()
            binding.progress.visible()
            viewModel.sendCalibrStart(0)
            delay(2000) {
                binding.progress.gone()
                viewModel.disconnect()
                findNavController().navigate(
                    R.id.connectDeviceFinishFragment,
                    bundleOf("locationId" to locationId, "isSkip" to false)
                )
            }
        }
        // Clearing both the chart and the list means a recreated view starts empty instead of
        // re-adding an earlier history.
        binder.charter.clear()
        listChart.clear()
        setupSharedViewModel()
    }

    private fun setupSharedViewModel() = viewModel.apply {
        // Each batch is appended, then the entire chart is rebuilt from the full list.
        realTimeData.observeNonNull(viewLifecycleOwner) {
            listChart.addAll(it)
            Log.d("TCPChecker", " add item in fragment")
            calibrateCharter()
        }
        // true enables Next and starts the beep; false disables Next and pauses it.
        calibrationDone.observeNonNull(viewLifecycleOwner) {
            validateBtnNext(it)
            Log.d("TCP", "CalibrState = $it")
            if (it) {
                playSound()
            } else {
                stopSound()
            }
        }
        tableData.observeNonNull(viewLifecycleOwner) {
            renderTab(it)
        }
    }

    private fun renderTab(tabData: TabData) {
        // If either value is null or not numeric, the text colour is left unchanged. For example,
        // with total 100, current 95 turns green and 94.9 turns red.
        val current = tabData.current?.toDoubleOrNull()
        val total = tabData.total?.toDoubleOrNull()
        val logic =
            if (current != null && total != null && current >= total * 0.95)
                R.color.colorLightGreen
            else R.color.colorRed
        if (current != null && total != null) binding.currentValue.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                logic
            )
        )
        binding.targetValue.text = tabData.total
        binding.currentValue.text = tabData.current
    }

    private fun validateBtnNext(isValidNow: Boolean) {
        binding.btnNext.isEnabled = isValidNow
    }

    private fun playSound() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.beep)
        }
        mediaPlayer?.apply {
            // Avoids restarting a beep that is already playing. After a pause, start resumes from
            // the paused position.
            if (!isPlaying) {
                start()
            }
        }
    }

    private fun stopSound() {
        mediaPlayer?.apply {
            if (isPlaying) {
                pause()
            }
        }
    }

    /**
     * Returns null, and draws nothing, when the fragment has no context.
     */
    private fun calibrateCharter() = context?.let {
        binding.run {
            val chartStyle = CalibrateChartStyle(requireContext())
            val entries = ArrayList<Entry>()
            var indexUi = 0f
            // The loop index always matches a valid position, so each value becomes one entry: [5,
            // 7] gives (0, 5) and (1, 7).
            listChart.forEach { _ ->
                listChart.getOrNull(indexUi.toInt())?.let {
                    entries.add(Entry(indexUi, it.toFloat()))
                }
                indexUi++
            }

            val dataSet = LineDataSet(entries, "2021").also { set ->
                chartStyle.calibrateStyleLineDataSet(set).setCircleColor(
                    ContextCompat.getColor(it, R.color.colorWhite)
                )
            }

            val dataSets: List<ILineDataSet> = arrayListOf(dataSet)
            val lineData = LineData(dataSets)
            chartStyle.calibrateStyleChart(charter).let { chart ->
                chart.axisLeft.apply {
                    enableGridDashedLine(20f, 20f, 0f)
                    gridColor = ContextCompat.getColor(chart.context, R.color.colorWhite25)
                }
            }
            dataSet.valueFormatter = CalibrationIXAxisFormatter()
            charter.data = lineData
            // The window is fixed at 15 x units, and dragging and scaling are disabled, so only
            // moveViewToX moves it.
            charter.setVisibleXRangeMaximum(15f)
            charter.setVisibleXRangeMinimum(15f)
            charter.xAxis.granularity = 1f
            charter.isDragXEnabled = false
            charter.isScaleXEnabled = false
            charter.xAxis.valueFormatter = null
            // With 20 entries the view moves to x = 19 so the newest point is visible. With fewer
            // than 15 it moves to -1 so the data starts at the left edge.
            if (entries.size >= 15) {
                binding.charter.apply {
                    moveViewToX(entries.size.toFloat() - 1)
                }
            } else {
                binding.charter.apply {
                    moveViewToX(-1f)
                }
            }

            charter.scaleX = 1f
            charter.requestLayout()
            charter.invalidate()
            ChartMarkerPoint(requireContext(), R.layout.point_chart_marker).also {
                charter.setMarkerView(it)
            }
            // For 10 to 14 entries this overrides the earlier -1. With 12 entries the view ends at
            // x = 11.
            if (entries.size >= 10) {
                binding.charter.apply {
                    moveViewToX(entries.size.toFloat() - 1)
                }
            }
            Log.d(TAG, "Charter ScaleX = ${charter.scaleX}")
        }
    }

    /**
     * Permissions and systemPrompt are requested at once. The calibration command,
     * finishRecalibrate and disconnect are then scheduled with delays of 500, 1000 and 1500 ms.
     */
    private fun cancelDeviceConnection() {
        delay(500) {
            viewModel.sendCalibrStart(0)
        }

        delay(1500) {
            viewModel.disconnect()
        }
        parent.requestWifiPermissions()
        viewModel.systemPrompt()
        delay(1000) {
            viewModel.finishRecalibrate(
                onRecalibrationFinish = {
                    // navigation must happen on the main thread
                    activity?.runOnUiThread {
                        activity?.apply {
                            // Navigation goes through the activity's main nav host to globalHome,
                            // not through this fragment's controller.
                            findNavController(R.id.navHostFragmentMain)?.navigate(R.id.globalHome)
                        }
                    }
                }
            )
        }
    }

    /**
     * Resetting the flag makes the guide appear on the next entry. The player is released here,
     * not in the view callbacks.
     */
    override fun onDestroy() {
        viewModel.isFirstConnect = true
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This fragment only ever sets the flag to true. While it stays true, every resume,
        // including a return from the background, shows the guide again.
        if (viewModel.isFirstConnect) {
            showCalibrationDialog()
        }
    }

    private fun showCalibrationDialog() {
        // Reflection creates the dialog, so ConnectDeviceGuide needs a public no-argument
        // constructor. Its class name string serves as the tag.
        val dialog = ConnectDeviceGuide::class.java.newInstance()
        dialog.show(fm, ConnectDeviceGuide::class.java.toString())
    }
}
