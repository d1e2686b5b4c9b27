/*
 * Common base for both invited list rows, so one adapter can hold either holder type.
 */
package com.torberel.app.ui.invite.adapter

import androidx.viewbinding.ViewBinding
import com.torberel.app.base.BaseEntity
import com.torberel.app.base.BaseViewHolder

abstract class InvitedBaseViewHolder(
    binding: ViewBinding
) : BaseViewHolder<BaseEntity>(binding)
