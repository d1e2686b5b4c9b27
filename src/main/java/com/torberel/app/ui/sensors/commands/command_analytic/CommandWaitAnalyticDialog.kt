/*
 * Shows a dialog inflated from DialogWaitAnalyticToFinishBinding. The base class creates the
 * binding through the inflater property and passes it to setupView, which wires the OK button to
 * close the dialog.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogWaitAnalyticToFinishBinding
import com.torberel.app.utils.extensions.safeClick

class CommandWaitAnalyticDialog : BaseDialogFragment<DialogWaitAnalyticToFinishBinding>() {
    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogWaitAnalyticToFinishBinding
        get() = DialogWaitAnalyticToFinishBinding::inflate

    override fun setupView(binder: DialogWaitAnalyticToFinishBinding) {
        binder.btnOk.safeClick {
            dismiss()
        }
    }
}
