/*
 * Shows the title navigation argument as the dialog's body text and closes when OK is pressed. The
 * argument is read lazily, the first time setupView uses it, and nothing is reported back to the
 * caller.
 */
package com.torberel.app.ui.sensors.detail.analytic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogNotOwnerBinding
import com.torberel.app.utils.extensions.safeClick

class NotOwnerDialog : BaseDialogFragment<DialogNotOwnerBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogNotOwnerBinding
        get() = DialogNotOwnerBinding::inflate
    private val args : NotOwnerDialogArgs by navArgs()
    private val title by lazy { args.title }
    override fun setupView(binder: DialogNotOwnerBinding) {
        binder.tvContent.text = title
        binder.btnOk.apply {
            safeClick {
                dismiss()
            }
        }
    }
}
