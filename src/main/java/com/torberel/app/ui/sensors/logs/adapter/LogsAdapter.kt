/*
 * Shows report logs in a RecyclerView. updateList replaces the backing list and redraws every row,
 * onCreateViewHolder inflates one ItemSensorLogBinding per row wrapped in a LogsViewHolder, and
 * onBindViewHolder hands the matching ReportLog to that holder.
 */
package com.torberel.app.ui.sensors.logs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torberel.app.database.entity.ReportLog
import com.torberel.app.databinding.ItemSensorLogBinding

class LogsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var elements = arrayListOf<ReportLog>()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemBinding = ItemSensorLogBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return LogsViewHolder(itemBinding)
    }

    override fun getItemCount() = elements.size

    /**
     * Copies the entries into elements, so later changes to the caller's list don't show until the
     * next call.
     */
    fun updateList(list: List<ReportLog>) {
        elements.clear()
        elements.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a LogsViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LogsViewHolder).bind(elements[holder.adapterPosition])
    }


}
