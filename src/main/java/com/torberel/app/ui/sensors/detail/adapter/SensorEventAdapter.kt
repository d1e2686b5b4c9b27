/*
 * Shows EventUiModel items in two row kinds: Header entries get a header layout, and every other
 * item gets an event row. getItemViewType maps each position to a type, and onCreateViewHolder
 * inflates the matching binding. onBindViewHolder copies the current date format into event
 * holders before delegating the bind. setDateFormat changes that format and rebinds every row.
 */
package com.torberel.app.ui.sensors.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.torberel.app.base.BaseAdapter
import com.torberel.app.base.BaseViewHolder
import com.torberel.app.databinding.ItemSensorEventBinding
import com.torberel.app.databinding.ItemSensorEventHeaderBinding
import com.torberel.app.ui.sensors.detail.model.EventUiModel

class SensorEventAdapter :
    BaseAdapter<SensorEventAdapter.ViewHolder, EventUiModel>() {

    /**
     * Copied into each event holder when it is created and again each time it is bound.
     */
    private var dateFormatStroke = ""

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Any viewType other than VIEW_TYPE_HEADER falls to the event layout.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemSensorEventHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SensorEventHeaderViewHolder(binding)
            }
            else -> {
                val binding = ItemSensorEventBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SensorEventViewHolder(dateFormatStroke, binding)
            }
        }
    }

    /**
     * The check is by type, so every EventUiModel that is not a Header is laid out as an event.
     */
    override fun getItemViewType(position: Int) =
        if (data[position] is EventUiModel.Header)
            VIEW_TYPE_HEADER
        else
            VIEW_TYPE_EVENT

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as? SensorEventViewHolder)?.dateFormatStroke = dateFormatStroke
        super.onBindViewHolder(holder, position)
    }

    /**
     * A shared base lets one adapter type parameter cover both header and event holders.
     */
    abstract class ViewHolder(b: ViewBinding) : BaseViewHolder<EventUiModel>(b)

    /**
     * Sets the format of the event holders; every row is bound again with it.
     */
    fun setDateFormat(dateFormat: String) {
        dateFormatStroke = dateFormat
        notifyDataSetChanged()
    }

    companion object {

        /**
         * The two values only need to differ, because RecyclerView pools holders separately per
         * view type.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_EVENT = 1
    }
}
