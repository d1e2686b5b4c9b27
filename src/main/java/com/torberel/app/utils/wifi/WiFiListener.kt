package com.torberel.app.utils.wifi

/**
 * Told by WifiTethering when the sensor's network is up.
 */
interface WiFiListener {
    fun onConnected()
}
