/*
 * Gson model of one real-time sensor report, nesting the reading's Unix time and numeric value
 * inside ReportRealTimeData.
 */
package com.torberel.app.network.socket

import com.google.gson.annotations.SerializedName

data class ReportRealTime(
    @SerializedName("id") val id: Int,
    @SerializedName("sensor") val sensor: Int,
    @SerializedName("location") val location: Int,
    @SerializedName("data") val data: ReportRealTimeData,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("sensorDatetime") val sensorDatetime: String
)
