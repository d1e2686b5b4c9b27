package com.torberel.app.database.entity

import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * sensor holds only an Int here, unlike Notification's full Sensor; data may be null.
 */
data class Report(
    @SerializedName("id")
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
