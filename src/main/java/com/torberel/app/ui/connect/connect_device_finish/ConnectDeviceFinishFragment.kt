/*
 * Runs the last step of device setup, where the user can finish, recalibrate or cancel once a
 * sensor has been calibrated. Finishing reconnects over TCP and sends calibration start 0. The
 * onFinishCalibr reply then sends server "0" every 2 s until onSetServer arrives, which triggers
 * save settings and, on onSetSaveSettings, posting the sensor and going home. Cancelling instead
 * re-sends calibration start 0 until onFinishCalibr, then finishes recalibration and goes home.
 * The flags isCalibrating, isCalibrationCanceled and isFinishPressed plus the single timer field
 * decide which reply handler acts.
 */
package com.torberel.app.ui.connect.connect_device_finish

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.base.OnBackPressedEnabled
import com.torberel.app.databinding.FragmentFinishConnectDiviceBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.drawable
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class ConnectDeviceFinishFragment : BaseFragment<FragmentFinishConnectDiviceBinding>() {
    /**
     * Obtained through Koin's sharedViewModel, so the sensor name, voltage, phase and wire chosen
     * on earlier setup screens are read from here.
     */
    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()
    private val args: ConnectDeviceFinishFragmentArgs by navArgs()
    private val isSkip: Boolean by lazy { args.isSkip }
    private val locationId: Int by lazy { args.locationId }

    /**
     * Holds at most one repeating resend task; every path cancels and nulls it before starting
     * another, and onDestroyView stops it.
     */
    private var timer: Timer? = null
    private var isDeviceCalibrated = false
    /**
     * Chooses the onFinishCalibr branch: true after cancel (finish recalibration), false after
     * finish (send server).
     */
    private var isCalibrationCanceled = false
    /**
     * onFinishCalibr does nothing unless this is true, so a reply arriving after
     * backToCalibrationScreen cleared it is ignored.
     */
    private var isCalibrating = false

    /**
     * Once finish is pressed the system back button no longer returns to calibration.
     */
    private var isFinishPressed = false

    /**
     * Set after a completion callback; onResume navigates home if that completion happened while
     * the fragment was not resumed.
     */
    var complete = false

    override fun getVM(): BaseViewModel? = null

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFinishConnectDiviceBinding =
        FragmentFinishConnectDiviceBinding::inflate

    override fun setupView(binder: FragmentFinishConnectDiviceBinding) {
        with(binder) {
            toolbar.setup(this@ConnectDeviceFinishFragment)
            toolbar.back {
                backToCalibrationScreen()
            }
            onBackPressed(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    object : OnBackPressedEnabled {
                        override fun isEnabled(action: Boolean) {
                            isEnabled = action
                        }
                    }
                    if (!isFinishPressed) {
                        backToCalibrationScreen()
                    }
                }
            })
            // Applies the initial button styling; later calibrationDone values restyle the buttons
            // through changeStateOfButton.
            checkForSkip(isSkip)
            toolbar.onIconCancel {
                cancelDeviceConnection()
            }
            btnNext.safeClick {
                finishDeviceConnection()
            }
            btnRecalibration.safeClick {
                backToCalibrationScreen()
            }
            setupViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        if (complete) {
            goToHome()
        }

    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    /**
     * With skip the Next button only looks disabled (dark background, primary text) and
     * recalibration is offered; it stays clickable.
     */
    private fun checkForSkip(isSkip: Boolean) {
        binding.toolbar.isShowAction = isSkip
        if (isSkip) {
            binding.btnRecalibration.visible()
            binding.btnNext.background = binding.btnNext.context.drawable(R.drawable.bg_button_action_disabled_dark)
            binding.btnNext.setTextColor(binding.btnNext.context.color(R.color.colorPrimary))
        } else {
            binding.btnRecalibration.gone()
            binding.btnNext.setTextColor(binding.btnNext.context.color(R.color.colorWhite))
            binding.btnNext.background = binding.btnNext.context.drawable(R.drawable.bg_button_action_normal)
        }
    }

    private fun setupViewModel() = viewModel.apply {
        // Reset on every view setup so a recreated view does not jump home from a previous run.
        complete = false
        onSetServer.observeNonNull(viewLifecycleOwner) {
            timer?.cancel()
            timer = null
            viewModel.sendSaveSettings(1)
        }
        // Runs after save settings succeeds; the sensor MAC comes from SensorConfig, not from the
        // view model.
        onSetSaveSettings.observeNonNull(viewLifecycleOwner) {
            viewModel.disconnect()
            val selectedMac = SensorConfig.mac
            sensorName.let { sensorName ->
                selectedVoltage.let { selectedVoltage ->
                    selectedPhase.let { selectedPhase ->
                        selectedWire.toLowerCase(Locale.ROOT).let { wire ->
                            viewModel.postSensor(locationId, sensorName, selectedVoltage, selectedMac, selectedPhase, wire) {
                                // The callback may run off the main thread, so loading uses
                                // postValue and navigation is wrapped in runOnUiThread.
                                viewModel.loading.postValue(false)
                                viewModel.clearVM()
                                activity?.runOnUiThread {
                                    goToHome()
                                }
                                complete = true
                            }
                        }
                    }
                }
            }
        }
        calibrationDone.observeNonNull(viewLifecycleOwner) {
            changeStateOfButton(it)
        }
        // The progress view is shown whenever the shared loading value is true.
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)

        onFinishCalibr.observeNonNull(viewLifecycleOwner) {
            timer?.cancel()
            timer = null
            if (isCalibrating) {
                if (isCalibrationCanceled.not()) {
                    // Keep re-sending until onSetServer cancels the timer
                    timer = Timer().apply {
                        scheduleAtFixedRate(object : TimerTask() {
                            override fun run() {
                                viewModel.sendServer("0")
                            }
                        }, 2000, 2_000)
                    }
                    viewModel.sendServer("0")
                } else {
                    // Cancel path: the calibration reply ends the session, so the device is
                    // disconnected and recalibration is closed before going home.
                    viewModel.disconnect()
                    viewModel.finishRecalibrate {
                        viewModel.clearVM()
                        activity?.runOnUiThread {
                            goToHome()
                        }
                        complete = true
                    }
                }
            }
        }
    }

    /**
     * Mirrors checkForSkip's styling and records the result in isDeviceCalibrated.
     */
    private fun changeStateOfButton(isCalibrated: Boolean) {
        if (isCalibrated) {
            binding.btnRecalibration.gone()
            binding.btnNext.setTextColor(binding.btnNext.context.color(R.color.colorWhite))
            binding.btnNext.background = binding.btnNext.context.drawable(R.drawable.bg_button_action_normal)
            isDeviceCalibrated = true
        } else {
            binding.btnRecalibration.visible()
            binding.btnNext.background = binding.btnNext.context.drawable(R.drawable.bg_button_action_disabled_dark)
            binding.btnNext.setTextColor(binding.btnNext.context.color(R.color.colorPrimary))
            isDeviceCalibrated = false
        }
    }

    /**
     * Clears isCalibrating first, reconnects, then after 2 s sends calibration start 1 and pops
     * back to the calibration screen.
     */
    fun backToCalibrationScreen() {
        isCalibrating = false
        viewModel.connectToTCP()
        binding.progress.visible()
        delay(2_000) {
            binding.progress.gone()
            viewModel.sendCalibrStart(1)
            findNavController().navigateUp()
        }
    }

    /**
     * The Next button and cancel icon are disabled so the sequence cannot be started twice; flags
     * are set before the delayed send so the reply is handled on the finish branch.
     */
    private fun finishDeviceConnection() {
        binding.btnNext.isEnabled = false
        binding.toolbar.isIconCancelActive = false
        viewModel.connectToTCP()
        viewModel.loading.postValue(true)
        isCalibrationCanceled = false
        isFinishPressed = true
        isCalibrating = true
        timer?.cancel()
        timer = null
        // Calibration start 0 is sent once, 2 s after connectToTCP, with no retry timer on this
        // path.
        delay(2_000) {
            viewModel.sendCalibrStart(0)
        }
    }

    fun goToHome() {
        // Navigates through the activity's main nav host to the global home destination,
        // independent of this fragment's own back stack.
        activity?.findNavController(R.id.navHostFragmentMain)?.navigate(R.id.globalHome)
    }

    /**
     * Unlike finish, the first calibration start 0 here goes out only after 2 s and repeats every
     * 2 s, while progress stays visible.
     */
    private fun cancelDeviceConnection() {
        binding.btnNext.isEnabled = false
        binding.toolbar.isIconCancelActive = false
        isCalibrationCanceled = true
        isCalibrating = true
        viewModel.connectToTCP()
        binding.progress.visible()
        timer?.cancel()
        timer = null
        // Keep re-sending until onFinishCalibr cancels the timer
        timer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    viewModel.sendCalibrStart(0)
                }
            }, 2_000, 2_000)
        }


        parent.requestWifiPermissions()
        viewModel.systemPrompt()
    }

    private fun showErrorTCPState() {
        Log.d("ErrorStateConnection", "Connection failed")
        onError("calibrStart0")
    }
}
