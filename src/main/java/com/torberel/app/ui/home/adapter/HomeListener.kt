/*
 * Callbacks that the home rows raise to open, delete or add a sensor.
 */
package com.torberel.app.ui.home.adapter

import com.torberel.app.database.entity.Sensor

interface HomeListener {
    fun openDevice(device: Sensor)
    fun deleteDevice(device: Sensor)
    fun addDevice()
}
