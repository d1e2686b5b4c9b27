/*
 * Binds a header row by putting the Header's title into the root view's text. Any other
 * EventUiModel leaves the row's text as it was.
 */
package com.torberel.app.ui.sensors.detail.adapter

import com.torberel.app.databinding.ItemSensorEventHeaderBinding
import com.torberel.app.ui.sensors.detail.model.EventUiModel

class SensorEventHeaderViewHolder(
    binding: ItemSensorEventHeaderBinding
) : SensorEventAdapter.ViewHolder(binding) {

    override fun bind(item: EventUiModel) {
        with(binding as ItemSensorEventHeaderBinding) {
            if (item is EventUiModel.Header) {
                root.text = item.title
            }
        }
    }
}
