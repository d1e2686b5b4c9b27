/*
 * Binds the trailing add row of the invited users list: the add button is shown and calls the
 * listener's addUser only when the holder was built for an owner.
 */
package com.torberel.app.ui.invite.adapter

import android.view.View
import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemInvitedAddBinding
import com.torberel.app.utils.extensions.safeClick

class InvitedAddViewHolder(
    binding: ItemInvitedAddBinding,
    private val listener: InvitedUserListener,
    private val isOwner: Boolean
)
    : InvitedBaseViewHolder(binding) {
    override fun bind(item: BaseEntity) {
        // The cast relies on the adapter creating this holder only with an ItemInvitedAddBinding.
        with (binding as ItemInvitedAddBinding) {
            if (isOwner) {
                btnAddUser.visibility = View.VISIBLE
                btnAddUser.safeClick {
                    listener.addUser()
                }
            } else {
                btnAddUser.visibility = View.GONE
            }
        }
    }
}
