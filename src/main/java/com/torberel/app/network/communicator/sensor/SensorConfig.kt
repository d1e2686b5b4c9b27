package com.torberel.app.network.communicator.sensor

object SensorConfig {
    private const val PROTOCOL = "http://"
    private const val PORT = 80
    const val SENSOR_PORT = "http://192.168.4.1:80/"

    var mac = ""
    fun getUrl(): String{
        return "$PROTOCOL$mac:$PORT"
    }
}
