/*
 * Limit periods with a position, a display title and a lookup key; toString shows the title.
 */
package com.torberel.app.database.dictionary

enum class Limit(val index: Int, val title: String, val key: String) {
    INSTANT(0, "Instant", ""),
    HOUR(1, "Hour", "hour"),
    DAY(2, "Day", "day"),
    WEEK(3, "Week", "week"),
    MONTH(4, "Month", "month");

    override fun toString() = title

    companion object {
        /**
         * Unknown keys fall back to INSTANT, so getTitleByKey("year") gives "Instant".
         */
        fun getTitleByKey(key: String) =
            values().findLast { it.key == key }?.title ?: INSTANT.title

        fun byKey(key: String): Limit =
            values().findLast { it.key == key } ?: INSTANT
    }
}
