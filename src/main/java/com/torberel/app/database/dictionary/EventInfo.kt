/*
 * Pairs each event with a lowercase key and a display value, which toString returns; entries, keys
 * and values match NotificationInfo one for one.
 */
package com.torberel.app.database.dictionary

enum class EventInfo(val key: String, val value: String) {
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
        /**
         * byTag returns Enum<*> because a hit yields a NotificationInfo and a miss yields this
         * EventInfo.TURNED_OFF, so callers must check the type.
         */
        val default = TURNED_OFF

        // Looks the tag up among NotificationInfo entries, falling back to this enum's default
        fun byTag(tag: String): Enum<*> =
            NotificationInfo.values().findLast { it.value == tag } ?: default
    }

    override fun toString() = value
}
