package com.torberel.app.widget.wifi

/**
 * Wi-Fi signal in steps, as Sensor.wiFiLevel maps the signal strength.
 */
enum class WiFiLevel {
    EXCELLENT,
    GOOD,
    AVERAGE,
    POOR,
    BAD
}
