/*
 * Shows a pending dialog that asks the user to press the sensor button, fills the analytic time
 * from the navigation arguments into that message and pulses a torch icon. Confirm only closes the
 * dialog, while cancel first asks the shared view model to delete the command. The dialog also
 * closes itself when the shared commandObject reports a succeeded command for the current sensor
 * with instruction 4 or 5. Because other screens share the view model, the posted command is
 * cleared after each read.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogAnalyticModePendingBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CommandAnalyticPendingDialog :
        BaseDialogFragment<DialogAnalyticModePendingBinding>() {

  /**
   * Resolved on first use in setupView, once the fragment's arguments are available.
   */
  private val analyticTime by lazy {
    args.analyticTime
  }

  val viewModel: SensorCommandsSharedViewModel by sharedViewModel()

  companion object {
    var instruction: Int = 4
  }

  private val args: CommandAnalyticPendingDialogArgs by navArgs()

  private var torchAnimator: ObjectAnimator? = null

  override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogAnalyticModePendingBinding
    get() = DialogAnalyticModePendingBinding::inflate

  override fun setupView(binder: DialogAnalyticModePendingBinding) {
    binder.tvPressButtonSensor.text =
            getString(R.string.action_press_the_button_on_the_sensor_analytic_mode_pending, analyticTime)
    binder.btnConfirm.safeClick {
      dismiss()
    }
    binder.btnCancel.safeClick {
      viewModel.deleteCommand()
      dismiss()
    }
    startTorchAnimation()
    setupViewModel()
  }

  // Closes the dialog once this sensor reports a successful instruction 4 or 5
  private fun setupViewModel() = viewModel.apply {
    commandObject.observeNonNull(viewLifecycleOwner) {
      // Resets the shared value so that a later observer of the same view model does not receive
      // this command again.
      commandObject.postValue(null)
      if (it.command.sensor != null && it.command.sensor == sensorId && it.command.isSucceeded == true)
        if (it.command.instruction == 4 ||
                it.command.instruction == 5) dismiss()
    }
  }

  private fun startTorchAnimation() {
    // Fades the icon between transparent and opaque over 400 ms, then reverses, so one full blink
    // takes 800 ms and repeats until it is cancelled.
    val animator = ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0f, 1f)
    animator.repeatCount = ValueAnimator.INFINITE
    animator.repeatMode = ValueAnimator.REVERSE
    animator.duration = 400
    animator.start()
    torchAnimator = animator
  }

  override fun onDestroyView() {
    // The animator repeats forever, so it is cancelled and released here, before the view it
    // animates is destroyed.
    torchAnimator?.cancel()
    torchAnimator = null
    super.onDestroyView()
  }
}
