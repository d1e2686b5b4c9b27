/*
 * Footer row of the range list; binding ignores the item and wires the add-range button to the
 * listener's addNewRange through safeClick.
 */
package com.torberel.app.ui.price_per_kwh.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemTimeRangeAddBinding
import com.torberel.app.ui.price_per_kwh.event.PricePerKwhListener
import com.torberel.app.utils.extensions.safeClick

class RangeAddViewHolder(
    binding: ItemTimeRangeAddBinding,
    private val listener: PricePerKwhListener
) : RangeBaseViewHolder(binding) {

    override fun bind(item: BaseEntity) {
        with(binding as ItemTimeRangeAddBinding) {
            btnAddRange.safeClick(listener::addNewRange)
        }
    }

}
