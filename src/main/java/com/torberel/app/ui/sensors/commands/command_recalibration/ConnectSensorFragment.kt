package com.torberel.app.ui.sensors.commands.command_recalibration

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentConnectToSensorRecalibrationBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConnectSensorFragment : BaseFragment<FragmentConnectToSensorRecalibrationBinding>() {
    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()
    private val deviceViewModel: DeviceSetupSharedViewModel by sharedViewModel()
    private val detailViewModel: SensorDetailSharedViewModel by sharedViewModel()
    /**
     * Set only by changeStateOfButton, as the inverse of the latest isNetworkReady value: false
     * when the network is ready, true otherwise.
     */
    private var isDeviceConnected: Boolean = false
    /**
     * Becomes true once onSetSaveSettings fires; together with isBackPressed it gates the final
     * pop of the back stack.
     */
    private var isSavedSettings: Boolean = false
    /**
     * Set on the first handled back press and never reset here, so later back presses do nothing
     * and the isConnectionDone observer switches from navigating forward to saving settings.
     */
    private var isBackPressed: Boolean = false

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConnectToSensorRecalibrationBinding =
        FragmentConnectToSensorRecalibrationBinding::inflate
    override val vm: SensorCommandsSharedViewModel?
        get() = viewModel


    override fun setupView(binder: FragmentConnectToSensorRecalibrationBinding) {
        with(binding) {
            // Falls back to an empty string when the shared sensor or its MAC address is not set
            // yet.
            tvTittle.text =
                getString(R.string.action_user_instruction, detailViewModel.sensor.value?.macAddress ?: "")
        }
        // With isDeviceConnected true a TCP connection is started; otherwise Wi-Fi permissions are
        // requested and the system prompt is shown.
        binder.btnStart.safeClick {
            if (isDeviceConnected) {
                deviceViewModel.connectToTCP()
            } else {
                parent.requestWifiPermissions()
                deviceViewModel.systemPrompt()
            }
        }

        onBackPressed(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Acts only while isDeviceConnected is true and only once: it shows the
                    // loading state and opens a TCP connection, whose completion in
                    // isConnectionDone then leads to sendSaveSettings(1).
                    if (isDeviceConnected && !isBackPressed) {
                        isBackPressed = true
                        deviceViewModel.loading.postValue(true)
                        deviceViewModel.connectToTCP()
                    }
                }
            }
        )
        deviceViewModel()
    }

    private fun deviceViewModel(): DeviceSetupSharedViewModel {
        with(deviceViewModel) {
            // Marks the settings as saved and disconnects; the exit in the isNetworkReady observer
            // needs isSavedSettings set here.
            onSetSaveSettings.observeNonNull(viewLifecycleOwner) {
                isSavedSettings = true
                disconnect()
            }
            loading.observeNonNull(viewLifecycleOwner, binding.progress::showIf)
            // After a back press a finished connection saves settings; without one it navigates
            // forward to recalibrationFragment.
            isConnectionDone.observeNonNull(viewLifecycleOwner) {
                if (it == true) {
                    if (isDeviceConnected && isBackPressed) {
                        deviceViewModel.sendSaveSettings(1)
                    }
                    if (isDeviceConnected && !isBackPressed) {
                        findNavController().navigate(R.id.recalibrationFragment)
                    }
                }
            }
            isNetworkReady.observeNonNull(viewLifecycleOwner) { isNetworkReady ->
                if (isNetworkReady == true && isBackPressed && isSavedSettings) {
                    deviceViewModel.loading.postValue(false)
                    viewModel.commandObject.postValue(null)
                    activity?.findNavController(R.id.navHostFragmentMain)
                        ?.popBackStack(R.id.bottomNavigationFragment, false)
                }
                Log.d("chekConnectionWiFi", wifiShow.toString())
                // Runs on every network value, so isDeviceConnected and the button label follow
                // each change.
                changeStateOfButton(isNetworkReady)
            }
            listenNetworkState()
        }
        return deviceViewModel
    }

    /**
     * Example: isNetworkReady true gives the label "Next" and isDeviceConnected false, so the next
     * tap requests Wi-Fi permissions instead of connecting.
     */
    private fun changeStateOfButton(isNetworkReady: Boolean) {
        if (isNetworkReady) {
            binding.btnStart.text = "Next"
            isDeviceConnected = false
        } else {
            binding.btnStart.text = "Start Recalibration"
            isDeviceConnected = true
        }
    }

    private fun validateBtnStart(isValidNow: Boolean){
        binding.btnStart.isEnabled = isValidNow

    }

}
