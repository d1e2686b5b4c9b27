/*
 * Presents a recalibration guide with Skip and Start choices and reports the outcome through the
 * shared device setup view model. The isDialogCanceled flag links the button handlers to
 * onDismiss. Each button clears the flag before dismissing, so only a dismissal without a button
 * press sends sendCalibrStart(0) and pops back past recalibrationFragment.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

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

class ConnectDeviceRecalibrationGuide : BaseDialogFragment<DialogSensorGuideStartBinding>() {
    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> DialogSensorGuideStartBinding = DialogSensorGuideStartBinding::inflate

    val viewModel: DeviceSetupSharedViewModel by sharedViewModel()

    /**
     * Starts true so that any dismissal not triggered by a button counts as a cancellation.
     */
    private var isDialogCanceled = true

    override fun setupView(binder: DialogSensorGuideStartBinding) {
        with(binder) {
            // Skip sends sendCalibrStart(1) directly and never opens the guide screen.
            btnSkip.safeClick {
                isDialogCanceled = false
                viewModel.isFirstConnect = false
                viewModel.sendCalibrStart(1)
                dismiss()
            }
            btnStart.safeClick {
                isDialogCanceled = false
                // The flag cleared above keeps onDismiss from undoing this navigation.
                findNavController().navigate(R.id.calibrationSensorGuideStart)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (isDialogCanceled) {
            viewModel.sendCalibrStart(0)
            // True removes recalibrationFragment itself as well as everything above it.
            findNavController().popBackStack(R.id.recalibrationFragment, true)
        }
        super.onDismiss(dialog)
    }
}
