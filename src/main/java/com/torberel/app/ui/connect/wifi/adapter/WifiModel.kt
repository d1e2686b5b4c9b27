/*
 * Holds the network name that one Wi-Fi list row displays.
 */
package com.torberel.app.ui.connect.wifi.adapter

data class WifiModel(
    val wifiName: String
)
