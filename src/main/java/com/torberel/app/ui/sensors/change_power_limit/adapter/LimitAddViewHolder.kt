/*
 * Binds the add row, whose button forwards clicks to the listener's addNewLimit.
 */
package com.torberel.app.ui.sensors.change_power_limit.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemAddLimitBinding
import com.torberel.app.ui.sensors.change_power_limit.event.LimitListener
import com.torberel.app.utils.extensions.safeClick

class LimitAddViewHolder(
    binding: ItemAddLimitBinding,
    private val listener: LimitListener
) : LimitBaseViewHolder(binding) {

    override fun bind(item: BaseEntity) {
        // Casts the binding, failing for any other binding type; the bound item itself is ignored.
        binding as ItemAddLimitBinding
        binding.run {
            btnAddRange.safeClick(listener::addNewLimit)
        }
    }
}
