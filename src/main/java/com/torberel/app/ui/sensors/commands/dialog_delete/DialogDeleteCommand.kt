/*
 * Shows a confirmation dialog for deleting a sensor command. Its binding is inflated through the
 * inflater property that the base dialog fragment uses, and setupView wires the two buttons.
 * Cancel only closes the dialog, while delete asks the activity-scoped
 * CommandsDetailSharedViewModel to remove the command and then closes.
 */
package com.torberel.app.ui.sensors.commands.dialog_delete

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogCommandDeleteBinding
import com.torberel.app.domain.sensor.CommandsDetailSharedViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DialogDeleteCommand : BaseDialogFragment<DialogCommandDeleteBinding>() {
    val sharedViewModel by sharedViewModel<SensorCommandsSharedViewModel>()
    val viewModel by sharedViewModel<CommandsDetailSharedViewModel>()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogCommandDeleteBinding
        get() = DialogCommandDeleteBinding::inflate

    override fun setupView(binder: DialogCommandDeleteBinding) {
        binder.btnCancel.safeClick {
            dismissAllowingStateLoss()
        }

        binder.btnDelete.safeClick {
            // No id is passed here, so the shared view model must already hold the command to
            // delete.
            viewModel.deleteCommand()
            dismiss()
        }
    }
}
