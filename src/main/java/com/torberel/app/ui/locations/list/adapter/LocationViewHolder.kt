package com.torberel.app.ui.locations.list.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.Location
import com.torberel.app.databinding.ItemLocationBinding

class LocationViewHolder(binding: ItemLocationBinding, private val listener: LocationListener) :
    LocationBaseViewHolder(binding) {

    override fun bind(item: BaseEntity) {
        // Items that are not a Location are left unbound.
        when (item) {
            is Location -> {
                binding as ItemLocationBinding
                // A null name leaves the title as it was set before.
                item.name?.let {
                    binding.sectionLocation.setTitle(it)
                }
                binding.sectionLocation.onClick {
                    listener.openLocation(item)
                }

            }
        }
    }
}
