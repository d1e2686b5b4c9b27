/*
 * Runs the last screen of a sensor recalibration, where the user either finishes the run or backs
 * out of it through a shared device-setup view model. Finishing connects over TCP, sends the
 * calibration-end command, then repeats a server command every two seconds until it is
 * acknowledged, saves settings, disconnects and opens a completion dialog. Backing out reconnects,
 * then either saves settings and returns to the bottom navigation or restarts calibration and
 * navigates up. Private flags set by the button presses decide how each later view-model event is
 * handled.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentFinishRecalibrationBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.color
import com.torberel.app.utils.extensions.delay
import com.torberel.app.utils.extensions.drawable
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Timer
import kotlin.concurrent.scheduleAtFixedRate

class FinishRecalibrationFragment : BaseFragment<FragmentFinishRecalibrationBinding>() {

    // safe arguments
    private val args: FinishRecalibrationFragmentArgs by navArgs()
    /**
     * Read once from the navigation arguments; true opens the screen with the recalibration button
     * shown and Next in the disabled look.
     */
    private val isSkip: Boolean by lazy { args.isSkip }

    // view model
    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()
    val commandViewModel: SensorCommandsSharedViewModel by sharedViewModel()

    // flags
    private var isCalibrating = false
    /**
     * The onFinishCalibr handler starts polling only while isCalibrating is true and this is
     * false.
     */
    private var isCalibrationCanceled = false
    private var isDeviceCalibrated = false
    /**
     * Set once the completion callback ran; onResume then sends the user home.
     */
    var complete = false
    var isFinishPressed = false
    /**
     * Once either flag is set, the system back callback does nothing, so a second press cannot
     * start another reconnect.
     */
    var isBackPressed = false
    /**
     * After the back-path reconnect, false means settings are saved and true means calibration is
     * restarted.
     */
    private var isRecalibrationPressed = false
    /**
     * Set when settings were saved on the back path; the network-ready observer waits for it
     * before popping the back stack.
     */
    private var isSavedSettings = false

    // timer
    private var timer: Timer? = null

    //region SYSTEM METHODS

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFinishRecalibrationBinding
        get() = FragmentFinishRecalibrationBinding::inflate

    override fun setupView(binder: FragmentFinishRecalibrationBinding): Unit = with(binder) {
        toolbar.setup(this@FinishRecalibrationFragment)
        toolbar.back {
            cancelCalibration()
        }

        onBackPressed(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isFinishPressed && !isBackPressed) cancelCalibration()
            }
        })
        checkForSkip(isSkip)
        btnNext.safeClick {
            finishDeviceConnection()
        }

        btnRecalibration.safeClick {
            backToCalibration()
        }

        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        if (complete) goToHome()

    }

    override fun onDestroyView() {
        // Stops the polling timer so sendServer is not called after the view is gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    override fun getVM(): BaseViewModel? {
        return null
    }
    //endregion


    //region PRIVATE METHODS

    private fun checkForSkip(boolean: Boolean) = with(binding) {
        toolbar.isShowAction = boolean
        if (boolean) {
            btnRecalibration.visible()
            btnNext.background = btnNext.context.drawable(R.drawable.bg_button_action_disabled_dark)
            btnNext.setTextColor(btnNext.context.color(R.color.colorPrimary))
        } else {
            btnRecalibration.gone()
            btnNext.setTextColor(btnNext.context.color(R.color.colorWhite))
            btnNext.background = btnNext.context.drawable(R.drawable.bg_button_action_normal)
        }
    }

    private fun setupViewModel() = viewModel.apply {
        // Cleared on every view setup, so only a completion that happens after this setup triggers
        // the jump home in onResume.
        complete = false
        loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)
        calibrationDone.observeNonNull (viewLifecycleOwner){ dones -> changeStateOfButton(dones) }

        // The server command was acknowledged, so polling stops and settings are saved; the reply
        // arrives in onSetSaveSettings.
        onSetServer.observeNonNull (viewLifecycleOwner){
            timer?.cancel()
            timer = null

            sendSaveSettings(1)
        }

        onSetSaveSettings.observeNonNull (viewLifecycleOwner){

            // On the back path the save is only recorded, and navigation waits for isNetworkReady
            // after the disconnect.
            if (isBackPressed) {
                isSavedSettings = true
                disconnect()
            } else {
                disconnect()
                // The navigation is wrapped in runOnUiThread and loading uses postValue, so both
                // work whatever thread runs the callback.
                finishRecalibrate {
                    loading.postValue(false)
                    clearVM()
                    activity?.runOnUiThread {
                        findNavController().navigate(R.id.completeRecalibrationDialog)

                    }
                    complete = true
                }
            }
        }

        // Any earlier timer is cancelled first, so two pollers never run at once.
        onFinishCalibr.observeNonNull (viewLifecycleOwner){
            timer?.cancel()
            timer = null

            if (isCalibrating && !isCalibrationCanceled) {
                timer = Timer()

                // The first repeat comes at 2000 ms and then one every 2000 ms, while the call
                // below sends at once. For example, sends go out at 0, 2 and 4 s until onSetServer
                // cancels the timer.
                timer?.scheduleAtFixedRate(2000, 2000) {
                    sendServer("0")
                }
                sendServer("0")
            }
        }

        // False is ignored. True acts only on the back path, because the finish path drives its
        // commands with delays and the timer.
        isConnectionDone.observeNonNull (viewLifecycleOwner){
            when {
                it == false -> return@observeNonNull
                isBackPressed -> {
                    when {
                        !isRecalibrationPressed -> sendSaveSettings(1)
                        else -> sendCalibrStart(1)
                    }
                }
            }

        }

        onSetCalibrStart.observeNonNull (viewLifecycleOwner){
            findNavController().navigateUp()

        }

        // All three conditions must hold, so a network-ready event before the back path saved
        // settings does nothing.
        isNetworkReady.observeNonNull (viewLifecycleOwner){
            when {
                it == true &&
                        isBackPressed &&
                        isSavedSettings -> {
                    binding.progress.gone()
                    // Clears the shared command, then pops to the bottom navigation, which stays
                    // on the stack because inclusive is false.
                    commandViewModel.commandObject.postValue(null)
                    activity?.apply {
                        findNavController(R.id.navHostFragmentMain)?.popBackStack(R.id.bottomNavigationFragment, false)
                    }
                }

            }
        }
        listenNetworkState()

    }


    /**
     * Receives calibrationDone. True hides the recalibration button and gives Next its normal
     * look, false does the reverse, and isDeviceCalibrated mirrors the value.
     */
    private fun changeStateOfButton(dones: Boolean){
        when {
            dones  -> {
                binding.btnRecalibration.gone()
                binding.btnNext.setTextColor(binding.btnNext.context.color(R.color.colorWhite))
                binding.btnNext.background = binding.btnNext.context.drawable(R.drawable.bg_button_action_normal)
                    isDeviceCalibrated = true
            }
            else -> {
                binding.btnRecalibration.visible()
                binding.btnNext.background = binding.btnNext.context.drawable(R.drawable.bg_button_action_disabled_dark)
                binding.btnNext.setTextColor(binding.btnNext.context.color(R.color.colorPrimary))
                isDeviceCalibrated = false

            }
        }
    }

    private fun cancelCalibration() {
        with(binding) {
            progress.visible()
        }
        // The rest of this path runs in isConnectionDone once the TCP connection reports done.
        isCalibrating = false
        isBackPressed = true
        viewModel.connectToTCP()

    }

    private fun backToCalibration() {
        with(binding) {
            progress.visible()
        }
        isBackPressed = true
        // Same as cancelling, except that isConnectionDone will send sendCalibrStart(1) instead of
        // saving settings.
        isRecalibrationPressed = true
        viewModel.connectToTCP()

    }

    private fun finishDeviceConnection() = with(binding) {
        btnNext.isEnabled = false
        toolbar.isIconCancelActive = false
        viewModel.connectToTCP()
        viewModel.loading.postValue(true)
        isCalibrationCanceled = false
        isFinishPressed = true
        isCalibrating = true

        timer?.cancel()
        timer = null

        // The command goes out 2000 ms after the connect request, not on isConnectionDone, because
        // that observer ignores the finish path.
        delay(2000) {
            viewModel.sendCalibrStart(0)
        }
    }

    private fun goToHome() {

        activity?.apply {
            findNavController(R.id.navHostFragmentMain)?.navigate(R.id.globalHome)
        }

    }

    private fun cancelDeviceConnection() {

        timer?.cancel()
        timer = null
        delay(2000) {
            viewModel.sendCalibrStart(0)
        }

        delay(3000) {
            viewModel.disconnect()
        }

        parent.requestWifiPermissions()

        viewModel.systemPrompt()

        delay(4000) {
            viewModel.finishRecalibrate {
                activity?.runOnUiThread {
                    goToHome()
                }
                complete = true
            }
        }
    }

    //endregion
}
