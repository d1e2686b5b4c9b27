/*
 * Callbacks the adapter's rows raise for the add button and for sensor taps.
 */
package com.torberel.app.ui.sensors.list.adapter

import com.torberel.app.database.entity.Sensor

interface SensorListener {
    fun addSensor()
    fun openSensor(sensor: Sensor)
}
