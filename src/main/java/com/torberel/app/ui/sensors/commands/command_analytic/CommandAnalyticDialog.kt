/*
 * Shows a dialog with a pulsing torch icon while a command is pending. It closes when the user
 * presses a button, or on its own when the shared view model reports a succeeded command with
 * instruction 4 or 5 for the current sensor. The isDialogCanceled flag decides what a close means:
 * any exit that has not cleared it, such as the cancel button, makes onDismiss ask the view model
 * to delete the command.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogAnalyticModeBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CommandAnalyticDialog : BaseDialogFragment<DialogAnalyticModeBinding>() {

    val viewModel by sharedViewModel<SensorCommandsSharedViewModel>()

    private val args: CommandAnalyticDialogArgs by navArgs()

    /**
     * Calls to setupView read this value, and btnConfirm is enabled only when it is true.
     */
    private val isProceedEnabled by lazy { args.isProceedEnabled }

    // When still true on dismiss, the pending command is deleted
    var isDialogCanceled = true

    override val inflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> DialogAnalyticModeBinding
        get() = DialogAnalyticModeBinding::inflate

    override fun setupView(binder: DialogAnalyticModeBinding) {
        binder.btnConfirm.isEnabled = isProceedEnabled
        binder.btnConfirm.safeClick {
            // The flag is cleared before dismiss() so that onDismiss keeps the command instead of
            // deleting it.
            isDialogCanceled = false
            dismiss()
        }
        binder.btnCancel.safeClick {
            dismiss()
        }
        startTorchAnimation()
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {

        // Stores the new command's id in the view model, using 0 when the id is null, then posts
        // null so the event is consumed and not handled again.
        onCommandCreated.observeNonNull(viewLifecycleOwner) { command ->
            commandId = command.id ?: 0
            onCommandCreated.postValue(null)
        }

        commandObject.observeNonNull(viewLifecycleOwner) { commandsObject ->

            commandObject.postValue(null)

            // A null isSucceeded counts as not succeeded, and commands for other sensors are
            // ignored.
            if (commandsObject.command.sensor == sensorId
                && commandsObject.command.isSucceeded == true
            ) {

                // Other instructions leave the dialog open even after they succeed.
                if (commandsObject.command.instruction == 4
                    || commandsObject.command.instruction == 5
                ) {

                    binding.btnConfirm.isEnabled = true

                    isDialogCanceled = false

                    dismiss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {

        // Runs before super.onDismiss, so deletion is requested whenever the dialog closes without
        // being confirmed.
        if (isDialogCanceled) viewModel.deleteCommand()

        super.onDismiss(dialog)

    }

    private fun startTorchAnimation() {
        // The icon fades from alpha 0 to 1 over 400 ms and then reverses, so one full pulse takes
        // 800 ms and it repeats until the view goes away.
        ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0f, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 400
            start()
        }
    }

    companion object {
        var instruction = 4
    }
}
