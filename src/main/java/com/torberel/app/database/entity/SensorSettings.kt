/*
 * Carries a sensor's connection, mode, limit and sync settings as a Gson-mapped object. Four
 * fields are var (connectionPeriod, connectionAnalyticPeriod, isSyncByOnOffEvent, loadCurrentOff),
 * so only these can be changed on an existing instance.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

/**
 * syncMoment and currentLimit are the only nullable fields, so readers must handle null there.
 * Each limit value sits beside its own active flag and is kept even while that flag is false.
 */
data class SensorSettings(
    val id: Int,
    @SerializedName("connectionMode")
    val connectionMode: String,
    @SerializedName("connectionPeriod")
    var connectionPeriod: Int,
    @SerializedName("connectionTime")
    val connectionTime: String,
    @SerializedName("connectionAnalyticPeriod")
    var connectionAnalyticPeriod: Int,
    @SerializedName("sensorMode")
    val sensorMode: Int,
    @SerializedName("updateRequired")
    val updateRequired: Boolean,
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
    var isSyncByOnOffEvent: Boolean,
    @SerializedName("loadCurrentOff")
    var loadCurrentOff: Double,
)
