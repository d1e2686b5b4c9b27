/*
 * Turns a flat list of notification UI models into two kinds of rows, a date header or a
 * notification, choosing the holder by the item's subtype. The date-format tag given to
 * setDateFormat is kept here, passed to each notification holder when it is created and copied in
 * again on every bind. The adapter then refreshes all rows, so a new tag shows up in every visible
 * time.
 */
package com.torberel.app.ui.notification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.torberel.app.base.BaseAdapter
import com.torberel.app.base.BaseViewHolder
import com.torberel.app.databinding.ItemNotificationBinding
import com.torberel.app.databinding.ItemNotificationHeaderBinding
import com.torberel.app.ui.notification.model.NotificationUiModel

class NotificationAdapter(
    private val listener: NotificationListener
) : BaseAdapter<NotificationAdapter.ViewHolder, NotificationUiModel>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_EVENT = 1
    }
    /**
     * Stays empty until setDateFormat is called, so holders get the 24-hour branch until then.
     */
    private var dateFormatStroke = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than the header value builds a notification holder, so
        // VIEW_TYPE_EVENT is never compared directly.
        val holder = when (viewType) {
            VIEW_TYPE_HEADER -> NotificationHeaderViewHolder(
                ItemNotificationHeaderBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            )
            else -> NotificationViewHolder(dateFormatStroke, ItemNotificationBinding.inflate(LayoutInflater.from(parent.context),
                parent, false), listener)

        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers the sealed class completely, so a new subtype would stop this from
        // compiling until it gets a view type.
        return when (data[position]) {
            is NotificationUiModel.Header -> VIEW_TYPE_HEADER
            is NotificationUiModel.Notification -> VIEW_TYPE_EVENT
        }
    }

    // A holder made before the format arrived takes the current one when it is bound again.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as? NotificationViewHolder)?.dateFormatStroke = dateFormatStroke
        // The tag is copied before this call so that the bind it leads to sees the current value.
        super.onBindViewHolder(holder, position)
    }

    // Locale tag that decides the time format of the item holders; every row is bound again
     fun setDateFormat(dateFormat: String){
         this.dateFormatStroke = dateFormat
        notifyDataSetChanged()
    }

    /**
     * Shared base type, so one adapter type parameter can cover both header and notification
     * holders.
     */
    abstract class ViewHolder(b: ViewBinding) : BaseViewHolder<NotificationUiModel>(b)
}
