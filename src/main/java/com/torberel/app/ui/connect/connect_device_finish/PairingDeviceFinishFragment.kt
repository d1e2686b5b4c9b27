/*
 * Drives the last pairing step: the Finish button or the toolbar cancel icon opens a TCP
 * connection and starts calibration, and events from the shared DeviceSetupSharedViewModel move
 * the flow on. After Finish, the calibration-finished event starts resending the server setting
 * every 2000 ms until onSetServer fires, which cancels the timer and sends the save settings. The
 * save event then disconnects, posts the sensor and navigates home. After cancel, calibration
 * start is resent on a timer instead, and the finished event disconnects and calls
 * finishRecalibrate. isCalibrating and isCalibrationCanceled are set before any request, so they
 * choose the branch, and the single timer field is cancelled before each replacement and when the
 * view is destroyed.
 */
package com.torberel.app.ui.connect.connect_device_finish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentFinishPairingDeviceBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import java.util.Timer
import java.util.TimerTask
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PairingDeviceFinishFragment :
    BaseFragment<FragmentFinishPairingDeviceBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFinishPairingDeviceBinding =
        FragmentFinishPairingDeviceBinding::inflate

    /**
     * Koin's sharedViewModel scopes this to the activity, so values picked on earlier setup
     * screens, such as sensorName and selectedVoltage, are read here.
     */
    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()

    override fun getVM(): BaseViewModel? = null

    private val args: PairingDeviceFinishFragmentArgs by navArgs()
    private val locationId: Int by lazy {
        args.locationId
    }

    /**
     * Gates onFinishCalibr: a finished event that arrives before either button is pressed is
     * ignored.
     */
    private var isCalibrating = false
    private var isCalibrationCanceled = false
    internal var isFinishPressed = false
    /**
     * Set true only in the completion callbacks, after navigation home is queued; onResume checks
     * it so a fragment resumed after the flow ended still leaves for home.
     */
    internal var complete = false
    private var timer: Timer? = null

    override fun setupView(binder: FragmentFinishPairingDeviceBinding) {
        binder.toolbar.setup(this)
        binder.toolbar.back {
            backToSetupDeviceScreen()
        }
        onBackPressed(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Once Finish is pressed, system back does nothing; the toolbar back arrow set
                // above is not gated this way.
                if (!isFinishPressed) {
                    backToSetupDeviceScreen()
                }
            }
        })
        binder.toolbar.onIconCancel {
            cancelDeviceConnection()
        }
        binder.btnFinish.safeClick { finishDeviceConnection() }
        setupViewModel()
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

    private fun setupViewModel() = viewModel.apply {
        // Reset on every view creation, so a rebuilt view does not jump home from onResume.
        complete = false
        onSetServer.observeNonNull(viewLifecycleOwner) {
            timer?.cancel()
            timer = null
            // The timer is stopped first, so once the device answers the server setting,
            // sendServer is no longer resent.
            sendSaveSettings(1)
        }
        onSetSaveSettings.observeNonNull(viewLifecycleOwner) {
            disconnect()
            postSensor(
                locationId,
                sensorName,
                selectedVoltage,
                SensorConfig.mac,
                selectedPhase,
                selectedWire.lowercase()) {
                // This callback may run off the main thread, which is why loading uses postValue
                // and navigation goes through runOnUiThread.
                loading.postValue(false)
                clearVM()
                activity?.runOnUiThread {
                    goToHome()
                }
                complete = true
            }
        }
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)
        onFinishCalibr.observeNonNull(viewLifecycleOwner) {
            timer?.cancel()
            timer = null
            if (isCalibrating) {
                if (!isCalibrationCanceled) {
                    // Keep resending the server setting until the device answers
                    timer = Timer()
                    timer?.scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            // Runs on the Timer's background thread, not the UI thread.
                            sendServer("0")
                        }
                    }, 2000, 2000)
                    // Sends once at once, because the repeating task first fires only after 2000
                    // ms.
                    sendServer("0")
                } else {
                    disconnect()
                    finishRecalibrate {
                        clearVM()
                        activity?.runOnUiThread {
                            goToHome()
                        }
                        complete = true
                    }
                }
            }
        }
    }

    internal fun backToSetupDeviceScreen() = findNavController().navigateUp()

    private fun finishDeviceConnection() {
        binding.btnFinish.isEnabled = false
        binding.toolbar.isIconCancelActive = false
        viewModel.connectToTCP()
        viewModel.loading.postValue(true)
        isCalibrationCanceled = false
        isFinishPressed = true
        isCalibrating = true
        timer?.cancel()
        timer = null
        // On this path calibration start is sent once, 2000 ms after the TCP connection is
        // requested; the cancel path instead repeats it every 2000 ms.
        delay(2000L) {
            viewModel.sendCalibrStart(0)
        }
    }

    internal fun goToHome() = activity?.findNavController(R.id.navHostFragmentMain)?.navigate(
        R.id.globalHome
    )

    private fun cancelDeviceConnection() {
        binding.btnFinish.isEnabled = false
        binding.toolbar.isIconCancelActive = false
        isCalibrationCanceled = true
        isCalibrating = true
        // The flags are set before connecting, so a finished event takes the finishRecalibrate
        // branch, not the server-setting loop.
        viewModel.connectToTCP()
        binding.progress.visible()
        timer?.cancel()
        timer = null
        // Keep resending the calibration start until the device answers
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                viewModel.sendCalibrStart(0)
            }
        }, 2000, 2000)
        parent.requestWifiPermissions()
        viewModel.systemPrompt()
    }
}
