/*
 * Shows a fixed confirmation dialog whose only control is an OK button that closes it; the view
 * comes from the binding's inflate reference.
 */
package com.torberel.app.widget.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogRequestSentBinding
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.safeClick

class RequestSentDialog : BaseDialogFragment<DialogRequestSentBinding>() {

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogRequestSentBinding get() {
        return DialogRequestSentBinding::inflate
    }

    override fun setupView(binder: DialogRequestSentBinding) {
        clip(binder.btnOk)

        binder.btnOk.safeClick {
            // Dismissing while allowing state loss avoids an exception if the tap arrives after
            // the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

}
