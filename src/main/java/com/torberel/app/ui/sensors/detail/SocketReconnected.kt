/*
 * Declares a single connect() operation with no parameters or result, which implementers must
 * provide.
 */
package com.torberel.app.ui.sensors.detail

interface SocketReconnected {
    fun connect()
}
