/*
 * Shows a dialog that shares DeviceSetupSharedViewModel with the setup flow and offers to skip or
 * start sensor calibration. Skip clears isFirstConnect and sends calibration start with 1. Start
 * navigates to the guide. Any other close sends 0 and leaves calibration. onDismiss makes that
 * choice using a flag that both buttons clear.
 */
package com.torberel.app.ui.connect.calibration

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogSensorGuideStartBinding
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConnectDeviceGuide : BaseDialogFragment<DialogSensorGuideStartBinding>() {
    val viewModel by sharedViewModel<DeviceSetupSharedViewModel>()

    // Stays true unless the user picked one of the buttons before the dialog closed
    private var isDialogCanceled = true

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSensorGuideStartBinding =
        DialogSensorGuideStartBinding::inflate

    override fun setupView(binder: DialogSensorGuideStartBinding) {
        binder.btnSkip.safeClick {
            isDialogCanceled = false
            viewModel.isFirstConnect = false
            viewModel.sendCalibrStart(1)
            // Allowing state loss lets the dialog close even after state has been saved.
            dismissAllowingStateLoss()
        }
        binder.btnStart.safeClick {
            isDialogCanceled = false
            findNavController().navigate(R.id.calibrationSensorGuideStart)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (isDialogCanceled) {
            viewModel.sendCalibrStart(0)
            // Passing true also pops connectDeviceCalibrationFragment itself, not just the screens
            // above it.
            findNavController().popBackStack(R.id.connectDeviceCalibrationFragment, true)
        }
        super.onDismiss(dialog)
    }
}
