/*
 * Shows a dialog with a blinking torch icon for deleting a sensor command, and leaves once the
 * sensor reports as archived. setupView stores the command id on CommandsDetailSharedViewModel,
 * wires the button that calls deleteCommand and closes the dialog, starts the icon animation, then
 * subscribes to SensorCommandsSharedViewModel. The animator created in setupView is cancelled in
 * onDestroyView, so it lives only as long as the view.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.DialogCommandPressButtonDeleteBinding
import com.torberel.app.domain.sensor.CommandsDetailSharedViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TorberelDeleteSensorFragment :
    BaseFragment<DialogCommandPressButtonDeleteBinding>() {
    override val vm: BaseViewModel
        get() = viewModel
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogCommandPressButtonDeleteBinding
        get() = DialogCommandPressButtonDeleteBinding::inflate
    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()
    val sharedViewModel: CommandsDetailSharedViewModel by sharedViewModel()
    private val args by navArgs<TorberelDeleteSensorFragmentArgs>()
    private val commandId by lazy { args.commandId }
    private val sensor by lazy { args.sensorId }
    private var torchAnimator: ObjectAnimator? = null

    override fun setupView(binder: DialogCommandPressButtonDeleteBinding) {
        // Stored before the click handler exists, so the id is already set whenever deleteCommand
        // runs from the button.
        sharedViewModel.commandId = commandId
        binder.apply {
            btnCancel.safeClick {
                sharedViewModel.deleteCommand()
                // Pops back to and including the dialog destination itself, removing the dialog
                // from the stack.
                findNavController().popBackStack(R.id.commandDeleteSensorDialog, true)
            }
        }
        startTorchAnimation()
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {
        commandObject.observeNonNull(viewLifecycleOwner) {
            Log.d(
                "SensorCommandsSharedFrg",
                "navigation sensId - $sensor , command soket sensor - ${it.command}"
            )
        }
        sensorObject.observeNonNull(viewLifecycleOwner) {
            // Posting null clears the emitted sensor so the same value is not acted on again;
            // navigation happens only when isArchived is exactly true, and null counts as not
            // archived.
            sensorObject.postValue(null)
            if (it.sensor.isArchived == true) findNavController().navigate(
                TorberelDeleteSensorFragmentDirections.finishDeleteSensor()
            )
        }
    }

    private fun startTorchAnimation() {
        val duration = 400L

        val fadeAnimator =
            ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0.0f, 1.0f).apply {
                // Alpha runs from 0 to 1 in 400 ms and back in 400 ms, an 800 ms blink repeated
                // until cancelled.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                setDuration(duration)
            }


        fadeAnimator.start()
        torchAnimator = fadeAnimator
    }

    override fun onDestroyView() {
        // The endless animator holds a reference to the icon view, so it is stopped and dropped
        // here before the binding goes away.
        torchAnimator?.cancel()
        torchAnimator = null
        super.onDestroyView()
    }
}
