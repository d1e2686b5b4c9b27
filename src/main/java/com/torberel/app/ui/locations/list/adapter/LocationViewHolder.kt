/*
 * Binds a location row, showing its name as the section title and reporting taps on it to the
 * listener.
 */
package com.torberel.app.ui.locations.list.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.Location
import com.torberel.app.databinding.ItemLocationBinding

class LocationViewHolder(binding: ItemLocationBinding, private val listener: LocationListener) :
    LocationBaseViewHolder(binding) {

    override fun bind(item: BaseEntity) {
        // Entries other than Location are skipped, leaving the row's previous content in place.
        when (item) {
            is Location -> {
                binding as ItemLocationBinding
                // A null name shows an empty title.
                binding.sectionLocation.setTitle(item.name ?: "")
                binding.sectionLocation.onClick {
                    listener.openLocation(item)
                }

            }
        }
    }
}
