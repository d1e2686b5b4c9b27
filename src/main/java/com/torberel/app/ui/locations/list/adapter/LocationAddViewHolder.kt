/*
 * Binds the add-location row: its button calls the listener, and its divider shows only when other
 * rows sit above it.
 */
package com.torberel.app.ui.locations.list.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemLocationAddBinding
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class LocationAddViewHolder(binding: ItemLocationAddBinding, private val listener: LocationListener) :
    LocationBaseViewHolder(binding) {
    override fun bind(item: BaseEntity) {
        binding.run {
            this as ItemLocationAddBinding

            btnAddLocation.safeClick {
                listener.addLocation()
            }

            // Since the add row is always appended last, position 0 means there are no locations
            // in the list.
            divider.showIf(adapterPosition != 0)
        }
    }
}
