/*
 * Sensor reading from the socket; id has no SerializedName, so Gson matches it by field name, and
 * the time arrives both raw and as ExtendedDatetime.
 */
package com.torberel.app.network.socket

import com.torberel.app.database.entity.ExtendedDatetime
import com.google.gson.annotations.SerializedName

import java.util.UUID

data class SocketSensorResponse(
    val id: UUID,
    @SerializedName("sensor") val sensor: Int,
    @SerializedName("data") val data: SocketData,
    @SerializedName("sensorDatetime") val sensorDatetime: String,
    @SerializedName("sensorDatetimeInfo") val sensorDatetimeInfo: ExtendedDatetime
)
