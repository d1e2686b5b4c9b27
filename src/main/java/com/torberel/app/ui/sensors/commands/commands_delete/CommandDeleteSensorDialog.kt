/*
 * Confirms deletion of one sensor through the shared sensor-commands view model. Pressing delete
 * clears the last command result and requests a new command, and cancel closes the dialog. When a
 * non-null command result arrives for the sensor given in the navigation arguments, the view
 * model's shared command and sensor objects are cleared and the app moves to the delete screen
 * with the sensor and command ids.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.R
import com.torberel.app.base.BaseFragment
import com.torberel.app.base.BaseViewModel
import com.torberel.app.databinding.DialogDeviceDeleteBinding
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.LazyThreadSafetyMode

class CommandDeleteSensorDialog: BaseFragment<DialogDeviceDeleteBinding>() {
    val viewModel: SensorCommandsSharedViewModel by sharedViewModel()
    val args: CommandDeleteSensorDialogArgs by navArgs()
    /**
     * Read once from the navigation arguments and reused by the observer below.
     */
    private val sensor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { args.sensorId}

    override val inflater: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> DialogDeviceDeleteBinding = DialogDeviceDeleteBinding::inflate

    override fun getVM(): BaseViewModel = viewModel

    override fun setupView(binder: DialogDeviceDeleteBinding) {
        binder.btnDelete.safeClick {
            // Resetting the shared result before the request lets the observer react to the
            // command this press creates, not to one left from earlier.
            viewModel.onCommandCreated.postValue(null)
            // 7 is the delete command type
            viewModel.createCommand(7)
        }
        binder.btnCancel.safeClick {
            // Passing true removes this dialog's own destination from the back stack, not only the
            // entries above it.
            findNavController().popBackStack(R.id.commandDeleteSensorDialog, true)
        }
        viewModel.onCommandCreated.observeNonNull(viewLifecycleOwner){
            // These are cleared for every non-null result, even one whose sensor does not match.
            viewModel.commandObject.postValue(null)
            viewModel.sensorObject.postValue(null)
            // Results for other sensors are ignored. A null command id is sent as 0, so the target
            // receives 0 rather than a missing key.
            if (it.sensor != null && it.sensor == sensor){
                findNavController().navigate(R.id.torberelDeleteSensorFragment, bundleOf(Pair("sensorId", sensor), Pair("commandId", it.id ?: 0)))
            }
        }
    }
}
