/*
 * Adapts an editable list of consumption limits plus an add row. Rows live in the inherited data
 * list as LimitModel or AddLimit entries; getItemViewType picks each holder, limit holders write
 * min and max edits back through position callbacks, and listener receives row actions.
 */
package com.torberel.app.ui.sensors.change_power_limit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.AddLimit
import com.torberel.app.base.BaseAdapter
import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.databinding.ItemAddLimitBinding
import com.torberel.app.databinding.ItemLimitBinding
import com.torberel.app.ui.sensors.change_power_limit.event.LimitListener
import com.torberel.app.ui.sensors.change_power_limit.model.LimitModel

class LimitAdapter(
    private val listener: LimitListener
) : BaseAdapter<LimitBaseViewHolder, BaseEntity>() {

    var listLimits: ArrayList<BaseEntity>

    companion object {
        private const val TYPE_LIMIT = 0
        private const val TYPE_ADD = 1
    }

    init {
        listLimits = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LimitBaseViewHolder {
        // Every view-type code other than TYPE_LIMIT gets the add holder.
        val viewHolder = if (viewType == TYPE_LIMIT) {
            LimitViewHolder(
                binding = ItemLimitBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener = listener,
                onMinLimitChanged = ::onMinLimitChanged,
                onMaxLimitChanged = ::onMaxLimitChanged
            )
        } else {
            LimitAddViewHolder(
                binding = ItemAddLimitBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener = listener
            )
        }

        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is LimitModel) TYPE_LIMIT
        else TYPE_ADD
    }

    /**
     * Refills data in place; mapList keeps the size, so three limits give four rows, the last an
     * AddLimit. Exactly five incoming entries get no add row.
     */
    override fun updateList(list: List<BaseEntity>) {
        val data = this.data
        data.clear()
        data.addAll(mapList(list))
        if (list.size != 5) data.add(AddLimit())
        notifyDataSetChanged()
    }

    /**
     * Notifies the row even when it is not a LimitModel and nothing was replaced.
     */
    fun updateLimit(position: Int, limit: ConsumptionLimit) {
        if (data[position] is LimitModel) {
            (data[position] as LimitModel).limit = limit
        }
        notifyItemChanged(position)
    }

    /**
     * Edits the model in place without notifying, so the row being edited is not rebound.
     */
    private fun onMinLimitChanged(position: Int, min: Double) {
        if (data[position] is LimitModel) {
            (data[position] as LimitModel).limit.minLimit = min
        }
    }

    private fun onMaxLimitChanged(position: Int, max: Double) {
        if (data[position] is LimitModel) {
            (data[position] as LimitModel).limit.maxLimit = max
        }
    }

    /**
     * Each non-LimitModel entry becomes a fresh AddLimit, so the result matches list in size.
     */
    private fun mapList(list: List<BaseEntity>): List<BaseEntity> {
        return list.map {
            when (it) {
                is LimitModel -> it
                else -> AddLimit()
            }
        }
    }

    /**
     * Appends after every row, including any add row; indexOf finds the first equal model.
     */
    fun addToEnd(limit: LimitModel) {
        data.add(data.size, limit)
        notifyItemInserted(data.indexOf(limit))
    }

    /**
     * Throws if position is outside data.
     */
    fun deleteItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }
}
