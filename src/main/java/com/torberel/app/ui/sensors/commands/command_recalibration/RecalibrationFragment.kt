/*
 * Runs a sensor recalibration screen: values streamed through the shared device-setup view model
 * are appended to a chart, the current reading is compared with the target, and a beep plays while
 * calibration is reported done. Leaving by back works in stages: sendCalibrStart(0) is resent
 * every 2 s until onFinishCalibr arrives, then sendSaveSettings(1), then a disconnect once
 * onSetSaveSettings fires, and finally a pop to bottom navigation when isNetworkReady reports
 * true. Skip and Next send the same stop, wait 2 s, disconnect and open the finish screen. Setting
 * isFirstConnect to true makes the guide dialog show on the next resume.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.base.OnBackPressedEnabled
import com.torberel.app.databinding.DialogSensorGuideStartBinding
import com.torberel.app.databinding.FragmentRecalibrationBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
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
import java.util.Timer
import java.util.TimerTask

class RecalibrationFragment : BaseFragment<FragmentRecalibrationBinding>() {

    /**
     * Set only when onSetSaveSettings emits; together with isBackPressed it gates the final pop in
     * the isNetworkReady observer.
     */
    private var isSavedSettings = false
    /**
     * Becomes true once either back path has run; it makes onFinishCalibr trigger the save and
     * stops the system back callback from repeating the sequence.
     */
    private var isBackPressed = false
    /**
     * Resends the stop command until onFinishCalibr cancels it. A new Timer is created each time
     * because a cancelled java.util.Timer cannot schedule again.
     */
    private var timer: Timer? = null
    /**
     * Created on the first playSound, paused by stopSound and released in onDestroy.
     */
    private lateinit var mediaPlayer: MediaPlayer
    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()
    val commandViewModel by sharedViewModel<SensorCommandsSharedViewModel>()
    override val inflater: (LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> FragmentRecalibrationBinding
        get() = FragmentRecalibrationBinding::inflate

    override val vm: BaseViewModel
        get() = viewModel

    /**
     * Every value from realTimeData accumulates here and is cleared only in setupView, so the
     * chart holds all samples since the view was created.
     */
    private val listChart = arrayListOf<Int>()

    override fun setupView(binder: FragmentRecalibrationBinding) {
        viewModel.ensureTcpResponseListenerAlive()

        // Toolbar back does not navigate by itself; it starts the stop sequence, and navigation
        // happens later in the isNetworkReady observer.
        binder.toolbar.back {
            binding.progress.visible()
            viewModel.sendCalibrStart(0)
            timer?.cancel()
            timer = null
            timer = Timer()
            // One send happens immediately, then one every 2000 ms on the timer's background
            // thread until onFinishCalibr cancels it.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    viewModel.sendCalibrStart(0)
                }
            }, 2000, 2000)

            viewModel.isFirstConnect = true
            isBackPressed = true
            viewModel.calibrationDone.postValue(null)
            stopSound()
        }
        // The callback stays enabled, so system back never pops the fragment directly; it runs the
        // same stop sequence as the toolbar.
        onBackPressed(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val callback = this
                object : OnBackPressedEnabled {
                    override fun isEnabled(state: Boolean) {
                        callback.isEnabled = state
                    }
                }
                // Guards against repeated presses restarting the timer and the stop sequence while
                // a stop is already pending.
                if(!isBackPressed){
                    binding.progress.visible()
                    viewModel.sendCalibrStart(0)
                    timer?.cancel()
                    timer = null
                    timer = Timer()
                    timer?.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            viewModel.sendCalibrStart(0)
                        }
                    }, 2000, 2000)

                    viewModel.isFirstConnect = true
                    isBackPressed = true
                    viewModel.calibrationDone.postValue(null)
                    stopSound()
                }
            }
        })

        // Skip and Next differ only in the isSkip argument. Neither waits for onFinishCalibr; they
        // disconnect after a fixed 2000 ms delay.
        binder.btnSkip.safeClick{
            stopSound()
            binding.progress.visible()
            viewModel.sendCalibrStart(0)
            delay(2000){
                binding.progress.gone()
                viewModel.onSetCalibrStart.postValue(null)
                viewModel.disconnect()
                findNavController().navigate(R.id.finishRecalibrationFragment, Bundle().apply { putBoolean("isSkip", true) })
            }
        }

        // Next stays disabled until calibrationDone emits true through validateBtnNext.
        binder.btnNext.isEnabled = false
        binder.btnNext.safeClick{
            stopSound()
            binding.progress.visible()
            viewModel.sendCalibrStart(0)
            delay(2000){
                binding.progress.gone()
                viewModel.onSetCalibrStart.postValue(null)
                viewModel.disconnect()
                findNavController().navigate(R.id.finishRecalibrationFragment, Bundle().apply { putBoolean("isSkip", false) })
            }
        }
        // Clearing both the chart and the list makes a recreated view start with an empty plot.
        binder.charter.clear()
        listChart.clear()
        setupSharedViewModel()
    }

    private fun setupSharedViewModel(): DeviceSetupSharedViewModel = viewModel.apply {
        // Each emission is appended to the history, and the whole chart is rebuilt from it.
        realTimeData.observeNonNull(viewLifecycleOwner) {calibraConfig->
            listChart.addAll(calibraConfig)
            Log.d("TCPChecker", "RecalibrationFragment realTimeData")
            calibrateCharter()
        }

        calibrationDone.observeNonNull(viewLifecycleOwner) {isValid->
            validateBtnNext(isValid)
            // The beep runs while calibration is valid and pauses as soon as it is reported
            // invalid.
            if(isValid) playSound() else stopSound()
        }
        // The resend timer stops here. Settings are saved only on the back path, because Skip and
        // Next disconnect without saving.
        onFinishCalibr.observeNonNull(viewLifecycleOwner) {
            timer?.cancel()
            timer = null
            if(isBackPressed) sendSaveSettings(1)
        }
        // Disconnecting after the save confirmation leads to the network change that the
        // isNetworkReady observer waits for.
        onSetSaveSettings.observeNonNull(viewLifecycleOwner) {
            isSavedSettings = true
            disconnect()
        }

        tableData.observeNonNull(viewLifecycleOwner) { tableData ->
            renderTab(tableData)
        }

        // All three conditions must hold, so a network change before the save confirmation does
        // not pop. The pop keeps bottomNavigationFragment because inclusive is false.
        isNetworkReady.observeNonNull(viewLifecycleOwner) { isNetworkAvailable ->
            if (isNetworkAvailable && isBackPressed && isSavedSettings) {
                binding.progress.gone()
                commandViewModel.commandObject.postValue(null)
                activity?.findNavController(R.id.navHostFragmentMain)?.popBackStack(
                    R.id.bottomNavigationFragment, false
                )
            }
        }
        listenNetworkState()

    }

    /**
     * The current value turns green at 95% of the target or more, otherwise red. With total 200
     * the threshold is 190: 190 is green and 189.9 is red. If either text is not numeric, the
     * colour is left unchanged, but both texts are still set.
     */
    private fun renderTab(tab: DeviceSetupSharedViewModel.TabData) = with(binding) {
        if(tab.current?.toDoubleOrNull()!= null && tab.total?.toDoubleOrNull()!=null){
            if(tab.current.toDouble() >= tab.total.toDouble() * 0.95){
                currentValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorLightGreen))
            }else{
                currentValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            }
        }
        targetValue.text = tab.total
        currentValue.text = tab.current
    }

    private fun validateBtnNext(isValidNow: Boolean) {
        binding.btnNext.isEnabled = isValidNow
    }

    /**
     * start is not called again while playing; after a pause, start resumes from the paused
     * position.
     */
    private fun playSound() {
        if (!::mediaPlayer.isInitialized) {
            mediaPlayer = MediaPlayer.create(requireContext(), R.raw.beep)
        }
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }
    }

    internal fun stopSound() {
        if (::mediaPlayer.isInitialized && mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
    }

    /**
     * Rebuilds the whole data set from listChart on each call, using the sample index as x and the
     * value as y.
     */
    private fun calibrateCharter() = with(binding) {
        val lineColor = charter.context.let { ContextCompat.getColor(it, R.color.colorWhite) }


        val style = CalibrateChartStyle(requireContext())

        val values = arrayListOf<Entry>()

        listChart.forEachIndexed { index, value ->
            listChart.getOrNull(index)?.let { values.add(Entry(index.toFloat(), it.toFloat())) }
        }

        val set1 = LineDataSet(values, "2021")

        style.calibrateStyleLineDataSet(set1).setCircleColor(lineColor)
        val dataSets = arrayListOf<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)

        style.calibrateStyleChart(charter).apply {
            with(axisLeft) {
                enableGridDashedLine(20f, 20f, 0f)
                gridColor =
                    ContextCompat.getColor(context, R.color.colorWhite25)
            }
        }

        set1.valueFormatter = CalibrationIXAxisFormatter()

        binding.charter.data = data

        // Equal minimum and maximum lock the window at 15 points. With drag and scale off, only
        // moveViewToX decides which part is visible.
        binding.charter.setVisibleXRangeMaximum(15f)
        binding.charter.setVisibleXRangeMinimum(15f)
        binding.charter.xAxis.granularity = 1f
        binding.charter.isDragXEnabled = false
        binding.charter.isScaleXEnabled = false
        binding.charter.xAxis.valueFormatter = null

        // With 15 or more points the window ends at the newest sample; with fewer it starts at -1,
        // so all points fit.
        if (values.count() >= 15) {
            binding.charter.moveViewToX((values.count()-1).toFloat())
        } else {
            binding.charter.moveViewToX(-1f)
        }

        binding.charter.scaleX = 1f
        binding.charter.requestLayout()
        binding.charter.invalidate()

        binding.charter.markerView = ChartMarkerPoint(requireContext(), R.layout.point_chart_marker)
        // This second move overrides the -1 for 10 to 14 points: with 12 values the view first
        // moves to -1 and then to 11.
        if(values.count()>=10)
            binding.charter.moveViewToX((values.count()-1).toFloat())
        Log.d(TAG, "Charter ScaleX = ${binding.charter.scaleX}")
    }


    private fun cancelDeviceConnection() {
        delay(500) {
            viewModel.sendCalibrStart(0)
        }

        delay(1500){
            viewModel.disconnect()
        }

        parent.requestWifiPermissions()

        viewModel.systemPrompt()

        delay(1000) {
            viewModel.finishRecalibrate {
                Log.d("RecalibrationFragment", "[Frg] onRecalibrationFinish, activity is $activity")
                activity?.runOnUiThread {
                    activity?.findNavController(R.id.navHostFragmentMain)
                        ?.navigate(R.id.globalHome)
                    Log.d("RecalibrationFragment", "[Frg] navigate")
                }
            }
        }
    }

    /**
     * Setting isFirstConnect here makes the guide dialog show when a new instance resumes.
     */
    override fun onDestroy() {
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        viewModel.isFirstConnect = true
        super.onDestroy()
    }

    /**
     * The guide is shown on every resume while isFirstConnect is true, including a return from the
     * background.
     */
    override fun onResume() {
        super.onResume()
        if(viewModel.isFirstConnect) showCalibrationDialog()
    }


    /**
     * The dialog is built through its no-argument constructor and tagged with the class's toString
     * text.
     */
    private fun showCalibrationDialog(){
        val dialog: BaseDialogFragment<DialogSensorGuideStartBinding> = ConnectDeviceRecalibrationGuide::class.java.newInstance()
        dialog.show(fm, ConnectDeviceRecalibrationGuide::class.java.toString())
    }

}
