/*
 * Sensor configuration parameters; toString returns the key, so string interpolation yields names
 * like "devName" or "pass".
 */
package com.torberel.app.database.dictionary

enum class SensorParam(val key: String) {
    SSID("ssid"),
    PASSWORD("pass"),
    NAME("devName"),
    WIFI_STATE("wifiState"),
    CABLE_THICKNESS("cableThickness"),
    CALIBR_START("calibrStart"),
    SAVE_SETTINGS("saveSettings");

    override fun toString() = key
}
