/*
 * Shows a dialog whose OK button only dismisses it; every dismissal, by the button or otherwise,
 * runs onDismiss. That sets isRecalibrationCompleted on the shared view model and pops the main
 * navigation back stack to bottomNavigationFragment.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogCompleteRecalibrationBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CompleteRecalibrationDialog :
    BaseDialogFragment<DialogCompleteRecalibrationBinding>() {
    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> DialogCompleteRecalibrationBinding =
        DialogCompleteRecalibrationBinding::inflate
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so the completion flag outlives
     * this dialog.
     */
    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()
    override fun setupView(binder: DialogCompleteRecalibrationBinding) {
       with(binder) {
           btnOk.safeClick { dismiss() }
       }
    }

    override fun onDismiss(dialog: DialogInterface) {
        viewModel.isRecalibrationCompleted = true
        // Uses the activity's main nav host rather than this dialog's own controller, and a null
        // activity skips the pop. False keeps bottomNavigationFragment on the stack and removes
        // only what sits above it.
        activity?.findNavController(R.id.navHostFragmentMain)
            ?.popBackStack(R.id.bottomNavigationFragment, false)
        super.onDismiss(dialog)
    }
}
