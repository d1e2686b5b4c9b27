/*
 * Binds one notification row from the model: icon, status text, device name, location and time,
 * plus a tap handler that passes the row's model to the listener. Headers are ignored. The time
 * pattern depends on dateFormatStroke, which the adapter sets at creation and overwrites before
 * every bind. As a result, a recycled holder picks up a changed locale tag on its next bind.
 */
package com.torberel.app.ui.notification.adapter

import android.util.Log
import com.bumptech.glide.Glide
import com.torberel.app.databinding.ItemNotificationBinding
import com.torberel.app.ui.notification.model.NotificationUiModel
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.parseDate
import com.torberel.app.utils.extensions.safeClick

/**
 * Kept mutable so the adapter can replace the tag on holders it already made.
 */
class NotificationViewHolder(
    var dateFormatStroke: String,
    binding: ItemNotificationBinding,
    private val listener: NotificationListener
) : NotificationAdapter.ViewHolder(binding) {
    override fun bind(item: NotificationUiModel) {
        if (item is NotificationUiModel.Notification) {
            bindRoot(item)
            bindStatus(item)
            bindDeviceName(item)
            bindLocation(item)
            bindTime(item)
        }
    }

    /**
     * The click lambda captures the item of this bind, so a tap reports the model the row
     * currently shows.
     */
    private fun bindRoot(item: NotificationUiModel.Notification) {
        (binding as ItemNotificationBinding).root.apply {
            clip(this)
            safeClick { listener.onNotificationClicked(item) }
        }
    }

    private fun bindStatus(item: NotificationUiModel.Notification) {
        with(binding as ItemNotificationBinding) {
            // Glide ties the image request to the root view and loads the icon URL into the status
            // icon.
            Glide.with(root)
                .load(item.url)
                .into(sensorInfoIcon)
            tvSensorStatus.text = item.message
        }
    }

    private fun bindDeviceName(item: NotificationUiModel.Notification) {
        (binding as ItemNotificationBinding).tvDeviceName.text = item.title
    }

    private fun bindTime(item: NotificationUiModel.Notification) {
        with(binding as ItemNotificationBinding) {
            Log.d("ItemTime",item.time)
            // Only the exact tag en-US uses the 12-hour pattern with an AM/PM marker, as in 2:05
            // PM. Any other tag, including the empty default, uses the 24-hour pattern, as in
            // 14:05.
            if (dateFormatStroke=="en-US") {
                Log.d("HolderFormat",dateFormatStroke)
                tvTime.text = item.time.parseDate("h:mm a")
            } else {
                Log.d("HolderFormat",dateFormatStroke)
                tvTime.text = item.time.parseDate("HH:mm")
            }
        }
    }

    private fun bindLocation(item: NotificationUiModel.Notification) {
        (binding as ItemNotificationBinding).tvDeviceLocation.text = item.location
    }
}
