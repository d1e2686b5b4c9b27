/*
 * Room row and Gson JSON shape for one sensor report, keyed by id; sensor holds only the sensor's
 * id, and data may be null.
 */
package com.torberel.app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

@Entity
data class Report(
    @SerializedName("id")
    @PrimaryKey
    val id: Int,
    @SerializedName("sensor")
    val sensor: Int,
    @SerializedName("data")
    val data: ReportData?,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("sensorDatetime")
    val sensorDatetime: String,
    @SerializedName("sensorDatetimeInfo")
    val sensorDatetimeInfo: ExtendedDatetime

) : BaseEntity()
