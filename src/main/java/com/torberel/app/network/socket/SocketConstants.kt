/*
 * Keeps the sensors socket path segment as a compile-time companion constant.
 */
package com.torberel.app.network.socket

class SocketConstants {
    companion object {
        const val SENSOR_PATH = "/ws/sensors/"
    }
}
