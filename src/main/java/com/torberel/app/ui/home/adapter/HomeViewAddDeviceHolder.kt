/*
 * Holder for the add-sensor row. bind attaches a safeClick handler to the row's root view, and the
 * handler calls the listener's addDevice without any sensor data.
 */
package com.torberel.app.ui.home.adapter

import androidx.recyclerview.widget.RecyclerView

import com.torberel.app.databinding.ItemHomeLocationAddSensorBinding
import com.torberel.app.utils.extensions.safeClick

class HomeViewAddDeviceHolder(
    binding: ItemHomeLocationAddSensorBinding,
    private val listener: HomeListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        itemView.safeClick {
            listener.addDevice()
        }
    }

}
