/*
 * Describes one sensor as Gson reads it from JSON. Each @SerializedName ties a property to its
 * JSON key, so the Kotlin name can change without breaking parsing. Most fields are nullable, so a
 * missing key can be read.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

/**
 * voltage, phase, powerFactor, wireType and wireTypeName are var, so callers can change them in
 * place on a parsed instance. Every other property is val. powerFactor, wireType and wireTypeName
 * are the only properties declared non-null.
 */
data class Sensor(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?,
        @SerializedName("location") val location: Int?,
        @SerializedName("locationData") val locationData: LocationData?,
        @SerializedName("voltage") var voltage: Int?,
        @SerializedName("phase") var phase: Int?,
        @SerializedName("phaseConnectionType") val phaseConnectionType: String?,
        @SerializedName("phaseConnectionTypeName") val phaseConnectionTypeName: String?,
        @SerializedName("macAddress") val macAddress: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("data") val data: Data?,
        @SerializedName("settings") val settings: Settings?,
        @SerializedName("isArchived") val isArchived: Boolean?,
        @SerializedName("syncError") val syncError: Boolean?,
        @SerializedName("ip") val ip: String?,
        @SerializedName("cpuId") val cpuId: String?,
        @SerializedName("createdAt") val createdAt: String?,
        @SerializedName("powerFactor") var powerFactor: Double,
        @SerializedName("wireType") var wireType: String,
        @SerializedName("wireTypeName") var wireTypeName: String
)
