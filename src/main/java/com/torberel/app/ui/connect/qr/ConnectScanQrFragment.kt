/*
 * Lets the user type a MAC address, checks it with Validator.macAddress and passes it to the
 * shared device-setup view model. The toolbar back arrow, the scan button and the system back
 * button all leave the same way: they post onScan on the scan view model and then navigate up.
 * Next is enabled only while the field passes validation. Pressing it stores the address in
 * SensorConfig and calls sendMacAddress, and the isExists result then picks which dialog opens.
 * SensorConfig.mac is shared state that is copied back into the field on every resume.
 */
package com.torberel.app.ui.connect.qr

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.databinding.FragmentConnectScanQrBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.validation.Validator
import com.torberel.app.utils.validation.validate
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConnectScanQrFragment : BaseFragment<FragmentConnectScanQrBinding>() {

    /**
     * Both view models come from Koin's sharedViewModel, so they are shared with other screens in
     * the same activity.
     */
    private val sharedViewModel: DeviceSetupSharedViewModel by sharedViewModel()
    private val scanSensorSharedViewModel: ScanSensorSharedViewModel by sharedViewModel()
    private val args by navArgs<ConnectScanQrFragmentArgs>()
    private val locationId by lazy { args.locationId }
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConnectScanQrBinding
        get() = FragmentConnectScanQrBinding::inflate
    override val vm: DeviceSetupSharedViewModel
        get() = sharedViewModel

    override fun setupView(binder: FragmentConnectScanQrBinding) {
        with(binder) {
            toolbar.setup(this@ConnectScanQrFragment)
            toolbar.back {
                // onScan is posted before navigating up so that observers of the scan view model
                // are told the user went back to scanning.
                scanSensorSharedViewModel.onScan.postValue(Unit)
                findNavController().navigateUp()
            }
            btnScan.safeClick {
                scanSensorSharedViewModel.onScan.postValue(Unit)
                findNavController().navigateUp()
            }
            // Passing true enables the callback at once, so system back takes this path instead of
            // the default pop.
            onBackPressed(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    scanSensorSharedViewModel.onScan.postValue(Unit)
                    findNavController().navigateUp()
                }
            })
            btnNext.safeClick {
                validation()
            }
            inputCode.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Validation reruns after every edit, so an incomplete address turns Next off
                    // again.
                    validateBtnNext(inputCode.validate { Validator.macAddress(it) })
                }
            })
            setDigits()
            setupViewModel()
        }
    }


    override fun onResume() {
        super.onResume()
        binding.inputCode.setHint(R.string.hint_mac_address)
        // This overwrites any typed text with SensorConfig.mac each time the fragment resumes. The
        // text watcher then recomputes the Next state.
        binding.inputCode.setText(SensorConfig.mac)
    }


    private fun setupViewModel() = vm.apply {
        isExists.observeNonNull(viewLifecycleOwner) {
            // false: the address is saved and the instruction dialog opens with locationId. true:
            // the sensor-added dialog opens through the activity's main nav host instead of this
            // fragment's controller.
            if (!it) {
                sharedViewModel.mac = binding.inputCode.text
                SensorConfig.mac = binding.inputCode.text
                sharedViewModel.showDialog = true
                findNavController().navigate(
                    R.id.dialogUserInstruction,
                    bundleOf("locationId" to locationId)
                )
            } else {
                this@ConnectScanQrFragment.activity?.findNavController(R.id.navHostFragmentMain)
                    ?.navigate(R.id.sensorAddedDialog)
            }
        }
    }


    private fun validation() {
        binding.inputCode.apply {
            validate(*booleanArrayOf(
                validate { Validator.macAddress(it) },
            )) {
                // The response to sendMacAddress arrives through isExists, which is observed in
                // setupViewModel.
                SensorConfig.mac = text
                sharedViewModel.sendMacAddress(text)
            }
        }
    }


    private fun validateBtnNext(it: Boolean) {
        binding.btnNext.isEnabled = it
    }

    private fun setDigits() {
        // Assigning a key listener also resets the input type from that listener. setRawInputType
        // must therefore come afterwards to force a text keyboard while keeping the character
        // filter.
        binding.inputCode.editText.keyListener = DigitsKeyListener.getInstance(getString(R.string.digits_mac_address))
        binding.inputCode.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }
}
