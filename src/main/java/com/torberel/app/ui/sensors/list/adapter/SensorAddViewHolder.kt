/*
 * Binds the trailing add row and forwards taps on its button to the listener's addSensor.
 */
package com.torberel.app.ui.sensors.list.adapter

import com.torberel.app.base.BaseEntity
import com.torberel.app.databinding.ItemSensorAddBinding
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf

class SensorAddViewHolder(binding: ItemSensorAddBinding, private val listener: SensorListener) :
    SensorBaseViewHolder(binding) {
    
    override fun bind(item: BaseEntity) {
        with(binding as ItemSensorAddBinding) {
            btnAddSensor.safeClick {
                listener.addSensor()
            }
            // The add row is last, so position 0 means no sensor rows come before it and no
            // divider is drawn.
            divider.showIf(adapterPosition != 0)
        }
    }
}
