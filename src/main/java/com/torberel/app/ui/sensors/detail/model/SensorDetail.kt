/*
 * Holds a sensor's identifying fields: id, name, location, MAC address, IP and CPU id. It reads
 * them from the same JSON keys that Sensor uses for these fields.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class SensorDetail(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("location") val location: Int?,
        @SerializedName("macAddress") val macAddress: String?,
        @SerializedName("ip") val ip: String?,
        @SerializedName("cpuId") val cpuId: String?
)
