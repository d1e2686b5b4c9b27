/*
 * Fills one row of a sensor's event list. bind handles only Event items: it loads the status icon
 * with Glide, shows the message and formats the event time with a pattern chosen from the locale
 * tag in dateFormatStroke.
 */
package com.torberel.app.ui.sensors.detail.adapter

import android.util.Log
import com.bumptech.glide.Glide
import com.torberel.app.databinding.ItemSensorEventBinding
import com.torberel.app.ui.sensors.detail.model.EventUiModel
import com.torberel.app.utils.extensions.parseDate

class SensorEventViewHolder(var dateFormatStroke: String, binding: ItemSensorEventBinding)
    : SensorEventAdapter.ViewHolder(binding) {

    /**
     * Items of other EventUiModel types are ignored, and no view is changed.
     */
    override fun bind(item: EventUiModel) {
        if (item is EventUiModel.Event) {
            bindStatus(item)
            bindTime(item)
        }
    }

    private fun bindStatus(item: EventUiModel.Event) {
        (binding as ItemSensorEventBinding).apply {
            Glide.with(root).load(item.url).into(ivStatusIcon)
            tvEvent.text = item.message
        }
    }

    private fun bindTime(item: EventUiModel.Event) {
        (binding as ItemSensorEventBinding).apply {
            Log.d("ItemTime", item.time.toString())
            // US locale shows 12-hour time, everything else 24-hour
            if (dateFormatStroke == "en-US"){
                Log.d("HolderFormat", dateFormatStroke)
                tvDate.text = item.time.parseDate("h:mm a", "yyyy-MM-dd'T'HH:mm:ss'Z'")
            }else{
                Log.d("HolderFormat", dateFormatStroke)
                tvDate.text = item.time.parseDate("HH:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'")
            }
        }
    }
}
