/*
 * Common holder type so the adapter can create both limit and add rows bound to BaseEntity.
 */
package com.torberel.app.ui.sensors.change_power_limit.adapter

import androidx.viewbinding.ViewBinding
import com.torberel.app.base.BaseEntity
import com.torberel.app.base.BaseViewHolder

abstract class LimitBaseViewHolder(
    binding: ViewBinding
) : BaseViewHolder<BaseEntity>(binding)
