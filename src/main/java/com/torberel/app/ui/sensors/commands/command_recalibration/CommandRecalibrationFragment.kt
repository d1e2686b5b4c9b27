/*
 * Shows a recalibration start screen with a pulsing torch icon and waits, through a view model
 * shared with the other sensor command screens, for a successful recalibration command on this
 * sensor. When one arrives, it stores that command's id in the view model and opens the unloads
 * archive screen with the same sensor id. Cancel deletes the current command and goes back.
 * Command ids from onCommandCreated are copied into the view model as they appear.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.FragmentRecalibrateStartBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CommandRecalibrationFragment :
    BaseFragment<FragmentRecalibrateStartBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecalibrateStartBinding
        get() = FragmentRecalibrateStartBinding::inflate
    override val vm: BaseViewModel
        get() = viewModel
    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()
    private val args: CommandRecalibrationFragmentArgs by navArgs()
    private val sensorId by lazy { args.sensorId }
    /**
     * Id of the command already navigated for, so a value that the command observer sees again,
     * for example after the view is rebuilt, does not navigate a second time.
     */
    private var navigatedCommandId: Int? = null

    override fun setupView(binder: FragmentRecalibrateStartBinding) {
        binder.btnCancel.safeClick {
            // The command is deleted before leaving, so the view model acts on it while this
            // screen is still shown.
            viewModel.deleteCommand()
            findNavController().navigateUp()
        }
        startTorchAnimation()
        setupViewModel()
    }

    private fun setupViewModel() = viewModel.apply {

        sensorObject.observeNonNull(viewLifecycleOwner) { }

        //recalibration start command
        commandObject.observeNonNull(viewLifecycleOwner) { command ->
            if (command.command.sensor == sensorId && command.command.instruction == 2 && command.command.isSucceeded == true
                && navigatedCommandId != (command.command.id ?: 0)) {
                // Reached only for a succeeded instruction 2 command on this sensor whose id
                // differs from the last one handled. A null id counts as 0, so command 15
                // navigates once and a repeated 15 is ignored.
                commandId = command.command.id ?: 0
                navigatedCommandId = commandId
                findNavController().navigate(
                    R.id.commandRecalibrationUnloadsArchiveFragment,
                    Bundle().apply { putInt("sensorId", sensorId) }
                )
            }
        }

        onCommandCreated.observeNonNull(viewLifecycleOwner){
            commandId = it.id ?: 0
            // The value is cleared after it is read, so a later observer does not take the same
            // created command again.
            onCommandCreated.postValue(null)
        }
    }

    private fun startTorchAnimation() {
        ObjectAnimator.ofFloat(binding.icTorch, "alpha", 0f, 1f).apply {
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            // Each fade lasts 400 ms and REVERSE plays it back, so the icon goes from hidden to
            // visible and back every 800 ms, without end.
            duration = 400
            start()
        }
    }
}
