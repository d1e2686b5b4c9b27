/*
 * Holds the welcome row of the range list; binding does nothing, so only its layout shows.
 */
package com.torberel.app.ui.price_per_kwh.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemRangeWelcomeBinding

class RangeWelcomeViewHolder(
    binding: ItemRangeWelcomeBinding
) : RangeBaseViewHolder(binding) {

    override fun bind(item: BaseEntity) {
    }
}
