/*
 * Shows saved locations followed by one add-location row, choosing a layout and view holder per
 * item. updateList rebuilds the backing data and redraws every row; getItemViewType then tells
 * Location items from the appended marker, and onCreateViewHolder inflates the matching binding.
 * Both holders share one listener, so clicks from either row kind reach the same place.
 */
package com.torberel.app.ui.locations.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.AddLocation
import com.torberel.app.base.BaseAdapter
import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.Location
import com.torberel.app.databinding.ItemLocationAddBinding
import com.torberel.app.databinding.ItemLocationBinding

class LocationAdapter(private val listener: LocationListener) :
    BaseAdapter<LocationBaseViewHolder, BaseEntity>() {

    companion object {
        private const val TYPE_LOCATION = 0
        private const val TYPE_ADD = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a Location counts as the add row.
        return if (getItem(position) !is Location)
            TYPE_ADD
        else
            TYPE_LOCATION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationBaseViewHolder {
        return when (viewType) {
            TYPE_LOCATION -> {
                LocationViewHolder(
                    ItemLocationBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), listener
                )
            }
            else -> {
                LocationAddViewHolder(
                    ItemLocationAddBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), listener
                )
            }
        }
    }

    // The "add location" entry is always appended after the locations.
    override fun updateList(list: List<BaseEntity>) {
        data.run {
            // Clearing first stops repeated calls from piling up rows; an empty input leaves only
            // the add row.
            clear()
            addAll(list)
            add(AddLocation())
        }.also { notifyDataSetChanged() }
    }
}
