package com.torberel.app.network

import com.torberel.app.utils.Constants

/**
 * The addresses the app talks to, in one place. Each is read from the system property of the same
 * name when it is set (a run on a development machine points them at 127.0.0.1), else it is the
 * default given here.
 */
object Hosts {
    /** Base URL of the backend's REST API. */
    val backend get() = setting("torberel.backend", "https://power-api.example/")

    /** Base URL of the backend's websockets; a path such as "locations/12" follows it. */
    val socket get() = setting("torberel.socket", "wss://api.example/ws/")

    /** Google's OAuth token URL. */
    val google get() = setting("torberel.google", Constants.Api.GOOGLE)

    /** The sensor's address on its own access point, its HTTP port and its TCP port. */
    val sensor get() = setting("torberel.sensor", "192.168.4.1")
    val sensorHttpPort get() = setting("torberel.sensor.http", "80").toInt()
    val sensorTcpPort get() = setting("torberel.sensor.tcp", "50080").toInt()

    /** The connectivity check: an address that answers 204 while the phone reaches the internet. */
    val online get() = setting("torberel.online", "http://clients3.google.com/generate_204")

    private fun setting(name: String, default: String): String = System.getProperty(name) ?: default
}
