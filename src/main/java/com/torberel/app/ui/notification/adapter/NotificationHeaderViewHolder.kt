/*
 * Binds a header row by putting the model's title into the root view, which is used directly as
 * the text view.
 */
package com.torberel.app.ui.notification.adapter

import com.torberel.app.databinding.ItemNotificationHeaderBinding
import com.torberel.app.ui.notification.model.NotificationUiModel

class NotificationHeaderViewHolder(
    binding: ItemNotificationHeaderBinding
) : NotificationAdapter.ViewHolder(binding) {

    override fun bind(item: NotificationUiModel) {
        val binding = binding as ItemNotificationHeaderBinding
        // Items that are not headers leave the row as it was.
        if (item is NotificationUiModel.Header) {
            binding.root.setText(item.title)
        }
    }
}
