/*
 * Shows a guide dialog before a sensor scan and reports the user's choice through the
 * activity-scoped ScanSensorSharedViewModel. Skip sends onScan and closes the dialog. Cancel, or
 * any other way of closing it, sends onDismiss instead. The isCanceled flag decides which event is
 * sent.
 */
package com.torberel.app.ui.connect.qr

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogScanSensorBinding
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ScanSensorGuide : BaseDialogFragment<DialogScanSensorBinding>() {
    /**
     * sharedViewModel scopes this view model to the host activity, so other fragments there
     * observe the same events.
     */
    private val scanSensorSharedViewModel by sharedViewModel<ScanSensorSharedViewModel>()

    override val inflater: (LayoutInflater, ViewGroup, Boolean) -> DialogScanSensorBinding
        get() = DialogScanSensorBinding::inflate

    /**
     * Starts true, so a back press, an outside touch or Cancel all count as cancelling. Only Skip
     * clears it.
     */
    private var isCanceled = true
    override fun setupView(binder: DialogScanSensorBinding) {

        with(binder) {
            skipDialog()
            btnCancel.safeClick {
                dismiss()
            }
        }
    }

    private fun DialogScanSensorBinding.skipDialog() {
        btnSkip.safeClick {
            // Cleared before dismissing so that onDismiss does not also send the onDismiss event.
            isCanceled = false
            scanSensorSharedViewModel.onScan.value = Unit
            dismissAllowingStateLoss()
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        if (isCanceled) {
            scanSensorSharedViewModel.onDismiss.value = Unit
        }
        super.onDismiss(dialog)
    }
}
