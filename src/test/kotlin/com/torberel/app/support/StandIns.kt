package com.torberel.app.support

import com.sun.net.httpserver.HttpServer
import com.torberel.stubs.BackendStandIn
import com.torberel.stubs.SensorStandIn
import java.io.Closeable
import java.net.InetSocketAddress

/**
 * The backend and sensor stand-ins on free ports of 127.0.0.1, with the app's address settings
 * pointing at them until close; the app's connectivity check (the torberel.online address) answers
 * 204 while internet is on.
 */
class StandIns : Closeable {
    val backend = BackendStandIn(0, 0).apply { start() }
    val sensor = SensorStandIn(0, 0).apply { start() }
    @Volatile var internet = true
    /** When the connectivity check last came. */
    @Volatile var lastCheck = 0L
    private val online = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") {
            lastCheck = System.currentTimeMillis()
            it.sendResponseHeaders(if (internet) 204 else 503, -1)
            it.close()
        }
        start()
    }

    private val settings = mapOf(
        "torberel.backend" to backend.baseUrl(),
        "torberel.socket" to backend.socketUrl(),
        "torberel.google" to backend.googleTokenUrl(),
        "torberel.sensor" to "127.0.0.1",
        "torberel.sensor.http" to sensor.httpPort().toString(),
        "torberel.sensor.tcp" to sensor.tcpPort().toString(),
        "torberel.online" to "http://127.0.0.1:${online.address.port}/generate_204"
    )

    init {
        settings.forEach { (name, value) -> System.setProperty(name, value) }
    }

    override fun close() {
        settings.keys.forEach { System.clearProperty(it) }
        backend.stop()
        sensor.stop()
        online.stop(0)
    }
}
