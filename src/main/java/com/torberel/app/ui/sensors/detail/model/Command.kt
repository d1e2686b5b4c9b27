/*
 * Gson-mapped record of an instruction sent to a sensor, with its success flag, deletion flag,
 * nested sensor detail and author. Sync and creation times stay as unparsed strings, each in a
 * plain form and a with-timezone form. Every field is nullable, so absent keys yield null.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class Command(
    @SerializedName("id") val id: Int?,
    @SerializedName("sensor") val sensor: Int?,
    @SerializedName("instruction") val instruction: Int?,
    @SerializedName("instructionName") val instructionName: String?,
    @SerializedName("isSucceeded") val isSucceeded: Boolean?,
    @SerializedName("syncMoment") val syncMoment: String?,
    @SerializedName("syncMomentWithTimezone") val syncMomentWithTimezone: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("createdAtWithTimezone") val createdAtWithTimezone: String?,
    @SerializedName("isDeleted") val isDeleted: Boolean?,
    @SerializedName("sensorDetail") val sensorDetail: SensorDetail?,
    @SerializedName("author") val author: Author?,
)
