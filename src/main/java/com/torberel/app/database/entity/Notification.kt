/*
 * Room row and Gson JSON shape for a sensor notification; its info text, stored in the status
 * column, is turned into a NotificationInfo constant by getSensorStatus.
 */
package com.torberel.app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity
import com.torberel.app.database.dictionary.NotificationInfo
import com.google.gson.annotations.SerializedName

@Entity
data class Notification(
    @SerializedName("id")
    @PrimaryKey
    val id: Int,

    @SerializedName("sensor")
    val sensor: Sensor,
    @SerializedName("location")
    val location: Location,
    @SerializedName("text")
    val text: String,

    @SerializedName("info")
    @ColumnInfo(name = "status")
    val info: String,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("data")
    val data: Map<String, String>?,

    @SerializedName("createdAt")
    @ColumnInfo(name = "dateTime")
    val createdAt: String,

    @SerializedName("createdAtWithTimezone")
    val createdAtWithTimezone: String

) : BaseEntity() {

    /**
     * Scans the constants last-declared first, so a key shared by two constants resolves to the
     * later one; an info value that matches no key yields TURNED_OFF.
     */
    fun getSensorStatus(): NotificationInfo {
        val status = NotificationInfo.values().reversed()

        for (i in status) {
            if (i.key == info)
                return i
        }

        return NotificationInfo.TURNED_OFF
    }

}
