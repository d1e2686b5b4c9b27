/*
 * Sensor modes with numeric codes 1 to 3, which differ from their ordinal positions 0 to 2.
 */
package com.torberel.app.database.dictionary

enum class SensorMode(val value: Int) {
    CONTINUOUS(1), ANALYTIC(2), STAND_BY(3)
}
