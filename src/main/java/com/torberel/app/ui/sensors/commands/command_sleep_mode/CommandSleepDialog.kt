/*
 * Shows a dialog while a sleep-mode command runs, pulsing a torch icon. It shares
 * SensorCommandsSharedViewModel with its host and stores the created command's id there. It closes
 * itself when a succeeded command for the view model's sensorId arrives. Cancel deletes the
 * command before closing, while confirm only closes.
 */
package com.torberel.app.ui.sensors.commands.command_sleep_mode

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup

import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogSleepModeBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CommandSleepDialog : BaseDialogFragment<DialogSleepModeBinding>() {

    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogSleepModeBinding
        get() = DialogSleepModeBinding::inflate

    companion object {
        var instruction = 3
    }

    override fun setupView(binder: DialogSleepModeBinding) {
        binder.btnConfirm.safeClick { dismiss() }
        binder.btnCancel.safeClick {
            viewModel.deleteCommand()
            dismiss()
        }
        startTorchAnimation()
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {
        onCommandCreated.observeNonNull(viewLifecycleOwner) {
            // A null id is stored as 0.
            commandId = it.id?.toInt() ?: 0
            // Clearing the value consumes the event, so it is not handled again on a later
            // observation.
            onCommandCreated.postValue(null)
        }

        commandObject.observeNonNull(viewLifecycleOwner) {
            // The value is cleared first, so one result triggers this check only once, even when
            // the dialog stays open.
            commandObject.postValue(null)
            val commandSensor = it.command.sensor
            val locationSensorId = this@apply.sensorId
            // close once the command for this sensor has succeeded
            if (commandSensor != null && commandSensor == locationSensorId
                && it.command.isSucceeded == true
            ) {
                dismiss()
            }
        }
    }

    private fun startTorchAnimation() {
        // Fades icTorch from invisible to fully opaque over 400 ms, then back again, reversing
        // each cycle and repeating until the animator is stopped.
        val anim = ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0f, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            duration = 400
        }
        anim.start()
    }

}
