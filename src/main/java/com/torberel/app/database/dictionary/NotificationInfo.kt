/*
 * Pairs each notification type with a lowercase key and a display value, which toString returns;
 * byTag maps a string back to an entry.
 */
package com.torberel.app.database.dictionary

enum class NotificationInfo(val key: String, val value: String) {
    TURNED_ON("status", "Turned on"),
    TURNED_OFF("turned_off", "Turned off"),
    BATTERY("battery", "Battery"),
    BATTERY_FULL("battery_100", "Battery 100"),
    SYNC_ERROR("sync_error", "Sync error"),
    CHARGING("is_charging", "Charging"),
    NOT_CHARGING("not_charging", "Not charging"),
    LOW_BATTERY("low_battery", "Low battery"),
    MALFUNCTION("malfunction", "Malfunction"),
    ANALYTIC_MODE("analytic_mode", "Analytic mode"),
    NO_WIFI("no_wifi", "No Wi-Fi connection");

    companion object {
        val default = TURNED_OFF

        /**
         * Matches the display value, not the key: byTag("Battery") gives BATTERY, while
         * byTag("battery") gives TURNED_OFF.
         */
        fun byTag(tag: String): NotificationInfo =
            values().findLast { it.value.equals(tag) } ?: default
    }

    override fun toString() = value
}
