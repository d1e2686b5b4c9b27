/*
 * Shows a confirmation dialog with a pulsing torch icon while a sensor command runs. It uses the
 * activity-scoped SensorCommandsSharedViewModel. Cancel asks the view model to delete the command
 * before closing, and confirm only closes. One observer records the created command's id. Another
 * closes the dialog once a succeeded command for the current sensor arrives.
 */
package com.torberel.app.ui.sensors.commands.dialog

import android.animation.ObjectAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogConfirmSensorBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DialogCommandConfirm : BaseDialogFragment<DialogConfirmSensorBinding>() {

    companion object {
        var instruction = 1
    }

    /**
     * Scoping to the activity gives this dialog the same instance as any other fragment in that
     * activity that requests it.
     */
    val viewModel by sharedViewModel<SensorCommandsSharedViewModel>(
        owner = { requireActivity() },
    )

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogConfirmSensorBinding = DialogConfirmSensorBinding::inflate

    override fun setupView(binder: DialogConfirmSensorBinding): Unit = binder.run {
        btnConfirm.safeClick {
            dismiss()
        }

        btnCancel.safeClick {
            viewModel.deleteCommand()
            dismiss()
        }

        startTorchAnimation()
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {
        onCommandCreated.observeNonNull(viewLifecycleOwner) {
            // A command without an id is stored as 0. Posting null afterwards clears the handled
            // value so that it is not delivered again when the LiveData is re-observed.
            commandId = it.id ?: 0
            onCommandCreated.postValue(null)
        }

        commandObject.observeNonNull(viewLifecycleOwner) {
            commandObject.postValue(null)
            Log.d("DialogCommandConfirm", "---commandObject---")
            Log.d("DialogCommandConfirm", "it.command.sensor == " + it.command.sensor)
            Log.d("DialogCommandConfirm", "getSensorId() == " + sensorId)
            Log.d("DialogCommandConfirm", "it.command.isSucceeded == " + it.command.isSucceeded)
            // Both checks must pass: a result for another sensor, or one whose isSucceeded is
            // false or null, leaves the dialog open.
            if (it.command.sensor == sensorId && it.command.isSucceeded == true) {
                dismiss()
            }
        }

    }

    private fun startTorchAnimation() {
        val alphaAnimationForward: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0f, 1f)
        // A repeat count of -1 loops forever, and REVERSE fades 0 to 1 and then 1 to 0. With a 400
        // ms duration, one full pulse takes 800 ms.
        alphaAnimationForward.repeatCount = -1
        alphaAnimationForward.repeatMode = ObjectAnimator.REVERSE
        alphaAnimationForward.duration = 400
        alphaAnimationForward.start()
    }
}
