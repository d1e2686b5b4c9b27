/*
 * Gson-mapped name/value time-zone pair, with a helper that picks a default entry.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName
import java.util.SimpleTimeZone

data class TimeZoneObject(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
) {
    companion object {
        /**
         * Returns the last entry whose value equals the default zone id, else the first; an empty
         * list throws NoSuchElementException.
         */
        fun getDefault(list: List<TimeZoneObject>): TimeZoneObject {
            var tz = list.findLast { it.value == SimpleTimeZone.getDefault().id }
            if (tz == null) tz = list.first()
            return tz
        }
    }
}
