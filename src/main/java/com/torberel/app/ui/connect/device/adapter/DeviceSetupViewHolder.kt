/*
 * Binds one ConnectDeviceSetupModel into an ItemCountBinding row and passes taps on the count text
 * to the callback.
 */
package com.torberel.app.ui.connect.device.adapter

import com.torberel.app.base.BaseViewHolder
import com.torberel.app.databinding.ItemCountBinding
import com.torberel.app.ui.connect.device.model.ConnectDeviceSetupModel
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class DeviceSetupViewHolder(
    binding: ItemCountBinding,
    private val onClick: (ConnectDeviceSetupModel) -> Unit
) : BaseViewHolder<ConnectDeviceSetupModel>(binding) {
    override fun bind(item: ConnectDeviceSetupModel) {
        (binding as ItemCountBinding).run {
            divider.showIf(adapterPosition != 0)
            // A positive count shows as a number, while zero or the default -1 shows the wire
            // text: count 3 shows "3", and count -1 shows "Cable".
            tvCount.text = if (item.count > 0) "${item.count}" else item.wire
            tvCount.safeClick { onClick(item) }

        }
    }
}
