/*
 * Sensor states, each carrying the lowercase status string for that state.
 */
package com.torberel.app.database.dictionary

enum class SensorStatus(val status: String) {
    ACTIVE("active"),
    NOT_ACTIVE("not_active"),
    TURNED_OFF("turned_off")
}
