/*
 * A dialog whose retry button only dismisses it. Every dismissal, however caused, posts Unit to
 * onScan on an activity-scoped view model so its observers get a signal.
 */
package com.torberel.app.ui.connect.qr

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogWrongQrCodeBinding
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WrongQrDialog : BaseDialogFragment<DialogWrongQrCodeBinding>() {
    /**
     * Scoped to the activity rather than this fragment, so other fragments of that activity get
     * the same instance.
     */
    private val scanSensorSharedViewModel: ScanSensorSharedViewModel by sharedViewModel(
        owner = {
            requireActivity()
        }
    )

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogWrongQrCodeBinding get() {
        return DialogWrongQrCodeBinding::inflate
    }

    override fun setupView(binder: DialogWrongQrCodeBinding) {
        binder.btnRetry.safeClick(::dismiss)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Tell the scanner to resume scanning once the dialog goes away
        scanSensorSharedViewModel.onScan.postValue(Unit)

        super.onDismiss(dialog)
    }
}
