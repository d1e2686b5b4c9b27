/*
 * Shows a dialog with instructions for the sensor whose MAC comes from SensorConfig, and on
 * confirmation opens the Wi-Fi setup screen with the location id. The location id arrives as a
 * navigation argument and is read lazily on first use. DeviceSetupSharedViewModel decides whether
 * the dialog should stay open at all. ScanSensorSharedViewModel is signalled whenever the dialog
 * closes, whether by the button or any other way.
 */
package com.torberel.app.ui.connect

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogUserInstructionBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.ui.connect.qr.ScanSensorSharedViewModel
import com.torberel.app.utils.extensions.safeClick

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DialogUserInstruction : BaseDialogFragment<DialogUserInstructionBinding>() {
    private val args: DialogUserInstructionArgs by navArgs()
    private val viewModel: DeviceSetupSharedViewModel by sharedViewModel()
    private val scanSensorSharedViewModel: ScanSensorSharedViewModel by sharedViewModel()
    private val locationId: Int by lazy { args.locationId }
    override val inflater: (LayoutInflater, ViewGroup, Boolean) -> DialogUserInstructionBinding
        get() = DialogUserInstructionBinding::inflate

    override fun setupView(binder: DialogUserInstructionBinding) {
        parent.requestWifiPermissions()
        // When the shared view model says not to show the dialog, it pops itself off the back
        // stack right away, but the rest of setup still runs.
        if (!viewModel.showDialog) findNavController().navigateUp()
        binding.tvTittle.text = getString(R.string.action_user_instruction, SensorConfig.mac)
        binder.btnOk.safeClick {
            activity?.let { activity ->
                val bundle = Bundle()
                bundle.putInt("locationId", locationId)
                // Navigates through the activity's main nav host rather than this dialog's own
                // controller, passing locationId under the same key the argument class reads.
                activity.findNavController(R.id.navHostFragmentMain)
                    .navigate(R.id.connectWifiSetupFragment, bundle)
            }
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every close path, including the dismiss after OK, emits a scan event; postValue also
        // allows this to be called off the main thread.
        scanSensorSharedViewModel.onScan.postValue(Unit)
        super.onDismiss(dialog)
    }
}
