/*
 * Shows a confirmation built from the member's e-mail and location name, and on confirm asks the
 * shared InviteViewModel to remove that member. Its four values are read lazily from the arguments
 * bundle, the first time setupView touches them.
 */
package com.torberel.app.ui.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.R
import com.torberel.app.base.BaseDialogFragment
import com.torberel.app.databinding.DialogDeleteUserBinding
import com.torberel.app.domain.invite.InviteViewModel
import com.torberel.app.utils.extensions.safeClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Confirms removing a member from a location. The view model is the one InvitedUsersListFragment
 * shares, so its list reloads on usersListWasChanged once the removal succeeds.
 */
class DeleteUserDialog : BaseDialogFragment<DialogDeleteUserBinding>() {
    val viewModel: InviteViewModel by sharedViewModel()

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> DialogDeleteUserBinding
        get() = DialogDeleteUserBinding::inflate

    /**
     * requireArguments throws if no arguments bundle was set. A missing userId or locationId key
     * reads as 0.
     */
    private val userId by lazy { requireArguments().getInt("userId") }
    private val locationId by lazy { requireArguments().getInt("locationId") }
    private val email by lazy { requireArguments().getString("email", "") }
    private val location by lazy { requireArguments().getString("location", "") }

    override fun setupView(binder: DialogDeleteUserBinding) {
        binder.tvContent.text = getString(R.string.dialog_delete_user_message, email, location)
        binder.btnCancel.safeClick { dismissAllowingStateLoss() }
        binder.btnDelete.safeClick {
            // The dialog closes right after calling deleteUser. Whether it closes does not depend
            // on the outcome of the removal.
            viewModel.deleteUser(locationId, userId)
            dismissAllowingStateLoss()
        }
    }
}
