/*
 * Shows a logout confirmation dialog in which Cancel only closes it, while Logout first notifies
 * the listener registered through setListener and then closes it.
 */
package com.torberel.app.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogLogoutBinding
import com.torberel.app.utils.extensions.safeClick

class ProfileLogOutDialog : BaseDialogFragment<DialogLogoutBinding>() {

    interface Listener {
        fun onLogout()
    }

    private var listener: Listener? = null

    override val inflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> DialogLogoutBinding
        = DialogLogoutBinding::inflate

    override fun setupView(binder: DialogLogoutBinding) = with(binder) {

        btnCancel.safeClick(::dismissAllowingStateLoss)
        btnLogout.safeClick {
            // With no listener registered, the safe call does nothing, so the click only dismisses
            // the dialog.
            listener?.onLogout()
            dismissAllowingStateLoss()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

}
