package com.torberel.app.support

import com.torberel.stubs.BackendStandIn
import com.torberel.stubs.SensorStandIn
import java.io.Closeable

/**
 * The backend and sensor stand-ins on free ports of 127.0.0.1, with the app's address settings
 * pointing at them until close.
 */
class StandIns : Closeable {
    val backend = BackendStandIn(0, 0).apply { start() }
    val sensor = SensorStandIn(0, 0).apply { start() }

    private val settings = mapOf(
        "torberel.backend" to backend.baseUrl(),
        "torberel.socket" to backend.socketUrl(),
        "torberel.google" to backend.googleTokenUrl(),
        "torberel.sensor" to "127.0.0.1",
        "torberel.sensor.http" to sensor.httpPort().toString(),
        "torberel.sensor.tcp" to sensor.tcpPort().toString()
    )

    init {
        settings.forEach { (name, value) -> System.setProperty(name, value) }
    }

    override fun close() {
        settings.keys.forEach { System.clearProperty(it) }
        backend.stop()
        sensor.stop()
    }
}
