/*
 * Gson-mapped sensor settings. The first nine fields are nullable, so an absent JSON key leaves
 * them null. The limit, sync and loadCurrentOff fields are non-nullable primitives.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("connectionMode")
    val connectionMode: String?,
    @SerializedName("connectionPeriod")
    val connectionPeriod: Int?,
    @SerializedName("connectionTime")
    val connectionTime: String?,
    @SerializedName("connectionAnalyticPeriod")
    val connectionAnalyticPeriod: Int?,
    @SerializedName("sensorMode")
    val sensorMode: Int?,
    @SerializedName("updateRequired")
    val updateRequired: Boolean?,
    @SerializedName("syncMoment")
    val syncMoment: String?,
    @SerializedName("currentLimit")
    val currentLimit: Int?,
    @SerializedName("isUpperLimitActive")
    val isUpperLimitActive: Boolean,
    @SerializedName("upperLimit")
    val upperLimit: Double,
    @SerializedName("isLowerLimitActive")
    val isLowerLimitActive: Boolean,
    @SerializedName("lowerLimit")
    val lowerLimit: Double,
    @SerializedName("isSyncByOnOffEvent")
    val isSyncByOnOffEvent: Boolean,
    @SerializedName("loadCurrentOff")
    val loadCurrentOff: Double
)
