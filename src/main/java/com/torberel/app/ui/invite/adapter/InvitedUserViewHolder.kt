/*
 * Binds one invited member row: it shows the email, offers delete and promote actions to owners,
 * and marks members whose role counts as owner.
 */
package com.torberel.app.ui.invite.adapter

import android.view.View
import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemInvitedUserBinding
import com.torberel.app.ui.sensors.detail.model.MembersObject
import com.torberel.app.utils.extensions.isOwner
import com.torberel.app.utils.extensions.safeClick

class InvitedUserViewHolder(
    binding: ItemInvitedUserBinding,
    private val listener: InvitedUserListener,
    private val isOwner: Boolean
)
    : InvitedBaseViewHolder(binding) {
    override fun bind(item: BaseEntity) {
        with (binding as ItemInvitedUserBinding) {
            // The cast assumes the adapter sends only MembersObject items to this holder, which
            // getItemViewType ensures.
            tvEmail.text = (item as MembersObject).user.email
            if (isOwner) {
                btnDelete.visibility = View.VISIBLE
                btnDelete.safeClick {
                    listener.deleteUser(item as MembersObject)
                }
            } else {
                btnDelete.visibility = View.GONE
            }
            // After the cast above, item is smart-cast to MembersObject, so role is read directly.
            if (item.role.isOwner()) {
                tvAdmin.visibility = View.VISIBLE
                btnAddAdmin.visibility = View.GONE
            } else {
                tvAdmin.visibility = View.GONE
                btnAddAdmin.visibility = View.VISIBLE
                // Non-owners still see the promote button, but only owners get a click handler on
                // it.
                if (isOwner) {
                    btnAddAdmin.safeClick {
                        listener.changeUserRole(item as MembersObject)
                    }
                }
            }
        }
    }
}
