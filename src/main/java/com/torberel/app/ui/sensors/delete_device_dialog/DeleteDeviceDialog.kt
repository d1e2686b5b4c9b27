/*
 * Shows a dialog for deleting one sensor. The delete button passes the sensorId from the
 * navigation arguments to SensorDeleteViewModel. Each time the model's deleteComplete emits, the
 * dialog follows the finishDeleteSensor action. Cancel only dismisses the dialog.
 */
package com.torberel.app.ui.sensors.delete_device_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogDeviceArchiveBinding
import com.torberel.app.domain.sensor.SensorDeleteViewModel
import com.torberel.app.utils.extensions.observeNonNull
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteDeviceDialog : BaseDialogFragment<DialogDeviceArchiveBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogDeviceArchiveBinding
        get() = DialogDeviceArchiveBinding::inflate

    private val args: DeleteDeviceDialogArgs by navArgs()
    /**
     * Read lazily, so the arguments are parsed only on first use after the dialog is attached;
     * parsing throws if sensorId is absent.
     */
    private val sensorId: Int by lazy { args.sensorId }
    val viewModel: SensorDeleteViewModel by viewModel()

    override fun setupView(binder: DialogDeviceArchiveBinding) {
        skipDialog(binder)
        deleteSensor(binder)
        // The observer is tied to viewLifecycleOwner, so it stops when the dialog's view is
        // destroyed.
        setupViewModel()
    }

    private fun deleteSensor(binder: DialogDeviceArchiveBinding) {
        binder.btnDelete.safeClick {
            viewModel.deleteSensor(sensorId)
        }
    }

    private fun skipDialog(binder: DialogDeviceArchiveBinding) {
        binder.btnCancel.safeClick {
            // dismissAllowingStateLoss does not throw if the fragment state was already saved.
            dismissAllowingStateLoss()
        }
    }

    private fun setupViewModel() {
        viewModel.deleteComplete.observeNonNull(viewLifecycleOwner) {
            findNavController().navigate(DeleteDeviceDialogDirections.finishDeleteSensor())
        }
    }
}
