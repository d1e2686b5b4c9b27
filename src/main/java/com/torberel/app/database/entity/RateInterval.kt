/*
 * A priced time window for a location, stored by Room and read from JSON through Gson. toMap turns
 * its editable fields into strings for sending, and default builds a new interval that is flagged
 * as modified and not yet posted.
 */
package com.torberel.app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.database.dictionary.WeekDay
import com.google.gson.annotations.SerializedName
import kotlin.random.Random

@Entity
data class RateInterval(
    @SerializedName("id")
    @PrimaryKey
    val id: Int,
    @SerializedName("location")
    var location: Int,
    @SerializedName("price")
    var price: Float,
    @SerializedName("startTime")
    @ColumnInfo(name = "start")
    var startTime: String,
    @SerializedName("endTime")
    @ColumnInfo(name = "end")
    var endTime: String,
    @SerializedName("startDay")
    var startDay: Int,
    @SerializedName("endDay")
    var endDay: Int,

    @ColumnInfo(name = "posted")
    var isRemote: Boolean = true,
    @ColumnInfo(name = "modified")
    var isModified: Boolean = false,
) {
    /**
     * Only the price, days and times are sent; id, location and the two flags are left out. Price
     * goes through Float.toString, so -1F becomes "-1.0".
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "price" to price.toString(),
            "startDay" to startDay.toString(),
            "endDay" to endDay.toString(),
            "startTime" to startTime,
            "endTime" to endTime
        )
    }

    companion object {
        fun default(location: Int): RateInterval {
            // nextInt excludes its upper bound, so the new id runs from 1 to Int.MAX_VALUE - 1.
            val id = Random.nextInt(1, Int.MAX_VALUE)
            return RateInterval(
                id,
                location,
                -1F,
                "01:00:00",
                "06:00:00",
                WeekDay.SUNDAY.id,
                WeekDay.SATURDAY.id,
                false,
                true
            )
        }
    }
}
