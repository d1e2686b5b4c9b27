package com.torberel.app.widget.battery

/**
 * Battery charge in steps, as Sensor.batteryLevel maps the percentage. NULL stands for a missing
 * or out-of-range value.
 */
enum class BatteryLevel {
    FULL,
    MEDIUM,
    LOW,
    EMPTY,
    NULL
}
