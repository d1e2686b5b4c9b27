/*
 * Shows the recalibration-mode dialog: Confirm navigates to connectSensorFragment, Cancel
 * dismisses it, and the torch icon pulses for as long as the view exists. setupView starts the
 * animator and keeps it in torchAnimator, so onDestroyView can cancel it before the view is torn
 * down.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogInRecalibrationModeBinding
import com.torberel.app.utils.extensions.safeClick

class CommandInRecalibrationModeDialog : BaseDialogFragment<DialogInRecalibrationModeBinding>() {

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance and any caller
         * can change it.
         */
        var instruction = 3
    }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogInRecalibrationModeBinding
        get() = DialogInRecalibrationModeBinding::inflate

    private var torchAnimator: ObjectAnimator? = null

    override fun setupView(binder: DialogInRecalibrationModeBinding) {
        binder.btnConfirm.safeClick {
            findNavController().navigate(R.id.connectSensorFragment)
        }

        binder.btnCancel.safeClick {
            dismiss()
        }

        startTorchAnimation()
    }

    private fun startTorchAnimation() {
        // Fades icTorch from transparent to opaque and back. Each direction takes 1000 ms, so one
        // full pulse takes two seconds, and it repeats until cancelled.
        val animator = ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 1000
        }
        animator.start()
        torchAnimator = animator
    }

    override fun onDestroyView() {
        // An infinite animator keeps running and keeps a reference to the icon view, so it is
        // cancelled and cleared before super destroys the view.
        torchAnimator?.cancel()
        torchAnimator = null
        super.onDestroyView()
    }
}
