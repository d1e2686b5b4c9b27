/*
 * Lists invited members followed by one add row, choosing the holder per item and handing each new
 * holder the shared listener and owner flag.
 */
package com.torberel.app.ui.invite.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.AddUser
import com.torberel.app.base.BaseAdapter
import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemInvitedAddBinding
import com.torberel.app.databinding.ItemInvitedUserBinding
import com.torberel.app.ui.sensors.detail.model.MembersObject

class InvitedUserAdapter(private val listener: InvitedUserListener) : BaseAdapter<InvitedBaseViewHolder, BaseEntity>() {

    /**
     * Each holder copies this flag when it is created, so rows built earlier keep their old value.
     */
    var isOwner: Boolean = false

    companion object {
        private const val TYPE_USER = 0
        private const val TYPE_ADD = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitedBaseViewHolder {
        return when (viewType) {
            TYPE_USER -> InvitedUserViewHolder(ItemInvitedUserBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener, isOwner)
            else -> InvitedAddViewHolder(ItemInvitedAddBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener, isOwner)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a MembersObject, such as the appended AddUser, maps to the add row.
        return if (this.getItem(position) is MembersObject) TYPE_USER else TYPE_ADD
    }

    fun setOwnerStatus(isUserOwner: Boolean) {
        isOwner = isUserOwner
    }

    override fun updateList(list: List<BaseEntity>) {
        data.clear()
        data.addAll(list)
        // Three members give four rows with the add row at position 3, and an empty list gives
        // only the add row.
        data.add(AddUser())
        notifyDataSetChanged()
    }
}
