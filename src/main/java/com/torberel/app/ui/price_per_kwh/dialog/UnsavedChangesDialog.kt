/*
 * A two-button confirmation dialog that runs a caller-supplied action and then closes itself.
 * Callers register the save and cancel actions through onSave and onCancel before a button is
 * tapped; an action that was never set stays a no-op.
 */
package com.torberel.app.ui.price_per_kwh.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogUnsavedChangesBinding
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.safeClick

class UnsavedChangesDialog : BaseDialogFragment<DialogUnsavedChangesBinding>() {

    private var save: () -> Unit = {  }

    private var cancel: () -> Unit = {  }

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogUnsavedChangesBinding = DialogUnsavedChangesBinding::inflate

    override fun setupView(binder: DialogUnsavedChangesBinding) = with(binder) {
        clip(btnNo, btnSave)
        btnNo.safeClick {
            cancel()
            // Dismissing with state loss allowed keeps the close from throwing if the host's state
            // is already saved.
            dismissAllowingStateLoss()
        }
        btnSave.safeClick {
            save()
            dismissAllowingStateLoss()
        }

    }

    fun onSave(save: () -> Unit) {
        this.save = save
    }

    fun onCancel(cancel: () -> Unit) {
        this.cancel = cancel
    }
}
