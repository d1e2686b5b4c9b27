/*
 * Feeds a RecyclerView a list of sensors followed by one add row, and picks each row's layout by
 * item type. updateList replaces the shared data list and appends an AddLocation. getItemViewType
 * then maps each position to a type, and onCreateViewHolder inflates the matching binding. Both
 * holder kinds get the same listener.
 */
package com.torberel.app.ui.sensors.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.AddLocation
import com.torberel.app.base.BaseAdapter
import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.ItemSensorAddBinding
import com.torberel.app.databinding.ItemSensorBinding

class SensorAdapter(private val listener: SensorListener) :
    BaseAdapter<SensorBaseViewHolder, BaseEntity>() {
    
    /**
     * Row types returned by getItemViewType and read back in onCreateViewHolder; the two must
     * agree.
     */
    companion object {
        private const val TYPE_SENSOR = 0
        private const val TYPE_ADD = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SensorBaseViewHolder {
        return if (viewType == TYPE_SENSOR) {
            val binding =
                ItemSensorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SensorViewHolder(binding, listener)
        } else {
            // Any view type other than TYPE_SENSOR builds the add row.
            val binding =
                ItemSensorAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            SensorAddViewHolder(binding, listener)
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a Sensor, including the appended AddLocation, gets the add row
        // type.
        return if (getItem(position) is Sensor) TYPE_SENSOR
        else TYPE_ADD
    }

    override fun updateList(list: List<BaseEntity>) {
        data.clear()
        data.addAll(list)
        // The add row always comes last: with two sensors the data holds three items, and the add
        // row sits at position 2.
        data.add(AddLocation())
        notifyDataSetChanged()
    }

}
