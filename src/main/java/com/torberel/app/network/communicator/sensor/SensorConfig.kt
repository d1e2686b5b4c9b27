/*
 * Gives the sensor addresses. SENSOR_URL is rebuilt from Hosts on every read, while getUrl joins
 * the mutable mac with port 80.
 */
package com.torberel.app.network.communicator.sensor

import com.torberel.app.network.Hosts

object SensorConfig {
    private const val PROTOCOL = "http://"
    private const val PORT = 80
    val SENSOR_URL get() = "http://${Hosts.sensor}:${Hosts.sensorHttpPort}/"

    var mac = ""
    fun getUrl(): String{
        return "$PROTOCOL$mac:$PORT"
    }
}
