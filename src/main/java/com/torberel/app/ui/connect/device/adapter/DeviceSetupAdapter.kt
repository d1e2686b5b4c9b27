/*
 * Supplies RecyclerView holders for ConnectDeviceSetupModel rows. Each holder inflates
 * ItemCountBinding without attaching it to the parent and gets the adapter's onClick, so a tap on
 * a row reports that row's model.
 */
package com.torberel.app.ui.connect.device.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseAdapter
import com.torberel.app.databinding.ItemCountBinding
import com.torberel.app.ui.connect.device.model.ConnectDeviceSetupModel

class DeviceSetupAdapter(private val onClick: (ConnectDeviceSetupModel) -> Unit) :
    BaseAdapter<DeviceSetupViewHolder, ConnectDeviceSetupModel>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceSetupViewHolder {
        return DeviceSetupViewHolder(
            ItemCountBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), onClick
        )
    }
}
