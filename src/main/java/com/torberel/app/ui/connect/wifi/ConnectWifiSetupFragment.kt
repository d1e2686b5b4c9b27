/*
 * Collects a Wi-Fi name and password and pushes them to a device over a TCP link in a fixed order:
 * connect, send SSID, send password, then request the Wi-Fi state. validateWifi starts the first
 * step, and each later step is started by the view-model observer that fires when the previous
 * step's reply arrives, but only while isBtnNextPressed is set. currentStep and timer track the
 * pending step, and a one-minute timeout per step disconnects and shows an error chosen by
 * currentStep. When the batch completes, the credentials are stored and the app navigates to
 * device setup. Back presses request the network state and navigate up once it arrives.
 */
package com.torberel.app.ui.connect.wifi

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.OnBackPressedEnabled
import com.torberel.app.databinding.FragmentConnectWifiSetupBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.ui.connect.SharedViewModelParams
import com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs
import com.torberel.app.ui.connect.qr.ScanSensorSharedViewModel
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.main.ScreenOrientationViewModel
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Timer
import java.util.TimerTask

class ConnectWifiSetupFragment : BaseFragment<FragmentConnectWifiSetupBinding>() {
    companion object {
        /**
         * Step codes held in currentStep. showErrorTCPState picks its message from whichever step
         * was pending when the timeout fired.
         */
        const val START_CONNECTION = 1
        const val SEND_SSID = 2
        const val SEND_PASS = 3
        const val SEND_WI_FI_STATE = 4

        /**
         * One message per step for MainActivity.showError. The last one is shown when the device
         * never answers the Wi-Fi state request.
         */
        const val ERROR_CONNECTION = "Failed to connect device"
        const val ERROR_SSID = "Failed SSID"
        const val ERROR_PASS = "Failed Password"
        const val ERROR_SSID_PASS = "Wrong SSID or Password"
    }

    /**
     * Stays 0 until validateWifi runs. The when in showErrorTCPState has no branch for 0, so no
     * error message is shown for it.
     */
    private var currentStep: Int = 0

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConnectWifiSetupBinding =
        FragmentConnectWifiSetupBinding::inflate
    /**
     * Returns the same shared instance as viewModel, so base-class code and this fragment work on
     * one DeviceSetupSharedViewModel.
     */
    override val vm: DeviceSetupSharedViewModel
        get() = viewModel
    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()
    val phaseViewModel: SharedViewModelParams by sharedViewModel()
    private val scanSensorSharedViewModel: ScanSensorSharedViewModel by sharedViewModel()
    private val orientationViewModel: ScreenOrientationViewModel by activityViewModel()
    private val args: ConnectScanQrFragmentArgs by navArgs()
    internal val locationId by lazy {
        args.locationId
    }

    /**
     * A field of the fragment, so it keeps its value when the view is rebuilt. It turns false
     * after a completed batch, and the permission request and system prompt in setupView are then
     * skipped.
     */
    private var firstTime: Boolean = true
    private var processingAnimator: ValueAnimator? = null
    private var torchAnimator: ObjectAnimator? = null
    /**
     * Text put in front of the animated dots on every frame. Changing it between end() and start()
     * switches the label without building a new animator.
     */
    private var processingText: CharSequence = ""
    /**
     * Holds at most one pending step timeout. It is cancelled and cleared before each new one and
     * in onDestroyView.
     */
    private var timer: Timer? = null
    /**
     * The connection, password and Wi-Fi state observers ignore their events unless this is set.
     * validateWifi sets it and batch completion clears it.
     */
    private var isBtnNextPressed = false

    override fun setupView(binder: FragmentConnectWifiSetupBinding) {
        viewModel.ensureTcpResponseListenerAlive()
        viewModel.showDialog = false
        // A back press does not navigate directly. It shows progress and asks for the network
        // state, and the onCurrentNetworkState observer navigates up.
        onBackPressed(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val callback = this
                var onBackPressedEnabled = object : OnBackPressedEnabled {
                    override fun isEnabled(value: Boolean) {
                        callback.isEnabled = value
                    }
                }
                binding.progressSensor.visible()
                // observeNonNull skips null, so clearing the state first means only the fresh
                // getNetworkState result triggers the navigation in the onCurrentNetworkState
                // observer.
                viewModel.onCurrentNetworkState.postValue(null)
                viewModel.getNetworkState()
            }
        })

        // Runs only until the first batch completes.
        if (firstTime) {
            parent.requestWifiPermissions()
            viewModel.systemPrompt()
        }

        // Next stays off until validateBtnNext sees a valid SSID with both radio buttons checked.
        binder.btnNext.isEnabled = false
        binder.toolbar.setup(this)
        binder.toolbar.back {
            binding.progressSensor.visible()
            viewModel.onCurrentNetworkState.postValue(null)
            viewModel.getNetworkState()
        }

        binder.btnNext.safeClick {
            validateWifi()
        }

        binder.btnSaveNetwork.safeClick {
            validate {
                viewModel.addNetwork(
                    binder.inputSSID.text, binder.inputPassword.text, locationId
                )
            }
        }

        binder.inputSSID.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // No action needed
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // No action needed
            }

            // Re-checks the name on every edit, so Next turns off as soon as the name fails
            // Validator.wifiName.
            override fun afterTextChanged(s: Editable) {
                val isValidName: Boolean = binder.inputSSID.validate { Validator.wifiName(it) }
                validateBtnNext(isValidName)
            }
        })

        // Both radio listeners run the same check because validateBtnNext needs both buttons
        // checked.
        binder.radioBtnLED.setOnCheckedChangeListener { _, isChecked ->
            validateBtnNext(binder.inputSSID.validate { Validator.wifiName(it) })
        }

        binder.radioBtnWifi.setOnCheckedChangeListener { _, isChecked ->
            validateBtnNext(binder.inputSSID.validate { Validator.wifiName(it) })
        }

        // Pulses until onDestroyView cancels it.
        startTorchAnimation()
        setupViewModel()
    }

    override fun onResume() {
        super.onResume()
        binding.inputSSID.setHint(R.string.hint_wifi_name)
        binding.inputPassword.setHint(R.string.hint_wifi_password)
        // The stored name only fills an empty SSID field. A null password clears the password field.
        viewModel._onWifiParams.value?.let { params ->
            if (binding.inputSSID.text.isNullOrEmpty()) binding.inputSSID.setText(params.wifiName ?: "")
            binding.inputPassword.text = params.wifiPassword ?: ""
        }
    }

    /**
     * Cancelling the timer first stops a pending timeout from calling showErrorTCPState, which
     * touches binding, after the view is gone.
     */
    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        torchAnimator?.cancel()
        torchAnimator = null
        processingAnimator?.cancel()
        processingAnimator = null
        super.onDestroyView()
    }

    private fun setupViewModel() {
        val viewModel: DeviceSetupSharedViewModel = viewModel
        val viewModelScanSensor: ScanSensorSharedViewModel = scanSensorSharedViewModel

        // Fills the SSID field from the currently connected Wi-Fi. Android returns the SSID in
        // quotes, so "Home" wrapped in quotes (length 6) gives substring(1, 5) = Home. Android
        // reports <unknown ssid> when it cannot share the name, and that case clears the field.
        orientationViewModel.onPermissionGranted.observeNonNull(viewLifecycleOwner) { isGranted ->
            if (isGranted) {
                val cm: ConnectivityManager =
                    requireActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true) {
                    val wifiManager: WifiManager =
                        requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo: WifiInfo? = wifiManager.connectionInfo
                    if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.ssid)) {
                        binding.inputSSID.setText(
                            if (wifiInfo.ssid.contains("<unknown ssid>")) "" else wifiInfo.ssid.substring(
                                1,
                                wifiInfo.ssid.length - 1
                            )
                        )
                    }
                }
            }
        }

        // Both this and onWifiParams feed wifiUi, so a value from either source updates the
        // fields.
        viewModel._onWifiParams.observeNonNull(viewLifecycleOwner) { params ->
            wifiUi(params)
        }

        // A false state asks for permissions again. In every case a rescan is posted through
        // onScan, and the screen then navigates up.
        viewModel.onCurrentNetworkState.observeNonNull(viewLifecycleOwner) {
            System.out.println("onCurrentNetworkState=" + it)
            binding.progressSensor.gone()
            if (!it) {
                parent.requestWifiPermissions()
                viewModel.systemPrompt()
            }
            viewModelScanSensor.onScan.postValue(Unit)
            findNavController().navigateUp()
        }

        // Moves to SEND_SSID. The old timeout is cancelled and currentStep is set before the new
        // timeout starts, so a timeout reports the step that was actually pending.
        viewModel.isConnectionDone.observeNonNull(viewLifecycleOwner) { value ->
            if (isBtnNextPressed) {
                if (value) {
                    timer?.cancel()
                    timer = null
                    currentStep = SEND_SSID
                    startStepTimeout()
                    // end() then start() restarts the dots from zero under the new label.
                    processingAnimator?.end()
                    processingText = "Sending Wi-Fi name"
                    processingAnimator?.start()
                    viewModel.sendSSID(binding.inputSSID.text)
                }
            }
        }

        viewModel.onSuggestionAdded.observeNonNull(viewLifecycleOwner) {
            showToast(R.string.hint_network_saved)
        }

        viewModel.onWifiParams.observeNonNull(viewLifecycleOwner) { params ->
            wifiUi(params)
        }

        // Final step. It stores the credentials, unlocks the inputs and navigates to device setup
        // with the same locationId.
        viewModel.onBatchComplete.observeNonNull(viewLifecycleOwner) { value ->
            timer?.cancel()
            timer = null
            viewModel.disconnect()
            // observeNonNull skips null. Clearing the value stops LiveData from delivering it
            // again to a new observer, which would repeat the navigation.
            viewModel.onBatchComplete.postValue(null)
            firstTime = false
            viewModel.wifiSet(binding.inputSSID.text, binding.inputPassword.text)
            phaseViewModel.setWifiName(binding.inputSSID.text)
            binding.tvProcessing.gone()
            binding.btnNext.isEnabled = true
            binding.inputSSID.editText.isEnabled = true
            binding.inputPassword.editText.isEnabled = true
            binding.radioBtnWifi.isEnabled = true
            binding.radioBtnLED.isEnabled = true
            isBtnNextPressed = false
            processingText = ""
            processingAnimator?.end()
            findNavController().navigate(
                R.id.connectDeviceSetupFragment,
                bundleOf("locationId" to locationId)
            )
        }

        // Runs after the device has taken the SSID. It uses the same cancel, set step, start
        // timeout and relabel order as the SSID step.
        viewModel.onSetPass.observeNonNull(viewLifecycleOwner) { value ->
            if (!isBtnNextPressed) return@observeNonNull
            timer?.cancel()
            timer = null
            currentStep = SEND_PASS
            startStepTimeout()
            processingAnimator?.end()
            processingText = "Sending Password"
            processingAnimator?.start()
            viewModel.sendPASS(binding.inputPassword.text)
        }

        // Runs after the password is accepted. A timeout here shows ERROR_SSID_PASS.
        viewModel.onSetWifiState.observeNonNull(viewLifecycleOwner) { value ->
            if (!isBtnNextPressed) return@observeNonNull
            timer?.cancel()
            timer = null
            currentStep = SEND_WI_FI_STATE
            // Give up if the device has not reported its IP address within a minute
            startStepTimeout()
            processingAnimator?.end()
            processingText = "Receiving IP-Address"
            processingAnimator?.start()
            viewModel.sendWifiState(1)
        }

        // Called after every observer above is registered, so the fetched parameters reach wifiUi.
        viewModel.fetchParams(args.locationId)

    }

    /**
     * A non-empty stored name is used as it is. An empty string falls back to the connected SSID,
     * with the same quote stripping as the permission observer. A null name is not equal to "", so
     * it takes the first branch and leaves the field unchanged.
     */
    private fun wifiUi(value: DeviceSetupSharedViewModel.WifiParams) {
        if (value.wifiName != "") {
            value.wifiName?.let {
                binding.inputSSID.setText(it)
            }
        } else {
            val cm: ConnectivityManager =
                requireActivity().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true) {
                val wifiManager: WifiManager =
                    requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo: WifiInfo? = wifiManager.connectionInfo
                if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.ssid)) {
                    binding.inputSSID.setText(
                        if (wifiInfo.ssid.contains("<unknown ssid>")) "" else wifiInfo.ssid.substring(
                            1,
                            wifiInfo.ssid.length - 1
                        )
                    )
                }
            }
        }

        // Unlike onResume, a null password leaves the field as it is.
        value.wifiPassword?.let {
            binding.inputPassword.text = it
        }
    }

    /**
     * Locks every input while the steps run. Only showErrorTCPState or batch completion unlock
     * them again.
     */
    private fun validateWifi() {
        isBtnNextPressed = true
        binding.btnNext.isEnabled = false
        binding.inputSSID.editText.isEnabled = false
        binding.inputPassword.editText.isEnabled = false
        binding.radioBtnWifi.isEnabled = false
        binding.radioBtnLED.isEnabled = false
        processingText = "Connecting to Torberel"
        setupProcessingAnimation()
        timer?.cancel()
        timer = null
        currentStep = START_CONNECTION
        // currentStep is set before the timeout starts, so a failure reports ERROR_CONNECTION.
        startStepTimeout()
        viewModel.connectToTCP()
    }

    /**
     * Each step cancels any earlier timeout first, so only one is ever pending. The task runs on
     * the Timer's own thread and gives up on the step if the device has not answered within a
     * minute.
     */
    private fun startStepTimeout() {
        // Each call creates a new Timer with its own thread. The task fires once after 60000 ms.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                viewModel.disconnect()
                this@ConnectWifiSetupFragment.showErrorTCPState()
            }
        }, 60000)
    }

    /**
     * All three conditions are needed. For example, a valid name with only radioBtnWifi checked
     * keeps Next disabled.
     */
    internal fun validateBtnNext(value: Boolean) {
        binding.btnNext.isEnabled =
            value && binding.radioBtnLED.isChecked && binding.radioBtnWifi.isChecked
    }

    /**
     * Called from the Timer thread, so the UI work is posted to the main thread. If the fragment
     * has no activity, nothing runs.
     */
    internal fun showErrorTCPState() {
        activity?.runOnUiThread {
            binding.tvProcessing.gone()
            binding.btnNext.isEnabled = true
            binding.inputSSID.editText.isEnabled = true
            binding.inputPassword.editText.isEnabled = true
            binding.radioBtnWifi.isEnabled = true
            binding.radioBtnLED.isEnabled = true
            processingText = ""
            processingAnimator?.end()
            Log.d("ErrorStateConnection", "Connection failed")
            when (currentStep) {
                START_CONNECTION -> {
                    (activity as? MainActivity)?.showError(ERROR_CONNECTION)
                }

                SEND_SSID -> {
                    (activity as? MainActivity)?.showError(ERROR_SSID)
                }

                SEND_PASS -> {
                    (activity as? MainActivity)?.showError(ERROR_PASS)
                }

                SEND_WI_FI_STATE -> {
                    (activity as? MainActivity)?.showError(ERROR_SSID_PASS)
                }
            }
        }
    }

    /**
     * Fades the alpha from 0 to 1 in 1000 ms and back in reverse, so one full blink takes 2000 ms.
     */
    private fun startTorchAnimation() {
        val flashAnimator = ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 1000
        }
        flashAnimator.start()
        torchAnimator = flashAnimator
    }

    /**
     * Counts 0 to 4 over 2000 ms and then restarts from 0. With the label "Sending Password" and a
     * value of 3, the view shows "Sending Password...". The builder is cleared and rebuilt on
     * every frame.
     */
    private fun setupProcessingAnimation() {
        val spb = SpannableStringBuilder()
        binding.tvProcessing.visible()
        processingAnimator = ValueAnimator.ofInt(0, 4).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 2000
            addUpdateListener { animation ->
                val dotsCount = animation.animatedValue as Int
                spb.clear()
                for (i in 0 until dotsCount) {
                    spb.append(".")
                }
                spb.insert(0, processingText)
                binding.tvProcessing.setText(spb, TextView.BufferType.SPANNABLE)
            }
            start()
        }
    }
}
