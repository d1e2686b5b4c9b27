/*
 * Shows a dialog after a sensor is added. Its only button closes it, and however the dialog
 * closes, onDismiss sends onScan on the shared view model.
 */
package com.torberel.app.ui.connect.qr

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogSensorAddedBinding
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SensorAddedDialog : BaseDialogFragment<DialogSensorAddedBinding>() {
    private val scanSensorSharedViewModel by sharedViewModel<ScanSensorSharedViewModel>()

    override val inflater: (LayoutInflater, ViewGroup, Boolean) -> DialogSensorAddedBinding
        get() = DialogSensorAddedBinding::inflate

    override fun setupView(binder: DialogSensorAddedBinding) {
        binder.btnRetry.safeClick {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // postValue queues the event for the main thread, where ScanSensorGuide sets the value
        // directly. Observers still get exactly one onScan per dismissal.
        scanSensorSharedViewModel.onScan.postValue(Unit)
        super.onDismiss(dialog)
    }
}
