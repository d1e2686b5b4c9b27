/*
 * Binds one Sensor row: the sensor's name as the title, an archived marker as the property, and a
 * click that opens that sensor.
 */
package com.torberel.app.ui.sensors.list.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.Sensor
import com.torberel.app.databinding.ItemSensorBinding

class SensorViewHolder(binding: ItemSensorBinding, private val listener: SensorListener) :
    SensorBaseViewHolder(binding) {
    
    override fun bind(item: BaseEntity) {
        // Items of any other type are ignored, and the row keeps whatever it showed before.
        if (item is Sensor)
            with(binding as ItemSensorBinding) {
                // A null name clears whatever title the recycled row last showed.
                sectionSensor.setTitle(item.name ?: "")
                if (item.isArchived) {
                    sectionSensor.setProperty("(Archived)")
                } else {
                    // Setting an empty property stops a recycled row from keeping an earlier
                    // sensor's archived marker.
                    sectionSensor.setProperty("")
                }
                // The click handler captures this item, so rebinding a recycled row points the
                // click at the new sensor.
                sectionSensor.onClick {
                    listener.openSensor(item)
                }
            }
    }
}
