/*
 * Shows a confirmation naming the member by e-mail and, on confirm, asks the shared
 * InviteViewModel to change that member's role at the given location. Its three values are read
 * lazily from the arguments bundle, the first time setupView uses them.
 */
package com.torberel.app.ui.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogMakeAdminBinding
import com.torberel.app.domain.invite.InviteViewModel
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Confirms giving a member the admin role. The view model is the one InvitedUsersListFragment
 * shares, so its list reloads on usersListWasChanged once the role has changed.
 */
class MakeAdminDialog : BaseDialogFragment<DialogMakeAdminBinding>() {
    val viewModel: InviteViewModel by sharedViewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogMakeAdminBinding
        get() = DialogMakeAdminBinding::inflate

    /**
     * A missing userId or locationId key reads as 0. requireArguments throws if the dialog was
     * shown with no arguments bundle.
     */
    private val userId by lazy { requireArguments().getInt("userId") }
    private val locationId by lazy { requireArguments().getInt("locationId") }
    private val email by lazy { requireArguments().getString("email", "") }

    override fun setupView(binder: DialogMakeAdminBinding) {
        binder.tvContent.text = getString(R.string.dialog_make_admin_message, email)
        binder.btnCancel.safeClick { dismissAllowingStateLoss() }
        binder.btnConfirm.safeClick {
            // changeUserRole is given no target role. dismissAllowingStateLoss closes the dialog
            // whatever the outcome, even after the host's state has been saved.
            viewModel.changeUserRole(locationId, userId)
            dismissAllowingStateLoss()
        }
    }
}
