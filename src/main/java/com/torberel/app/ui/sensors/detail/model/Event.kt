/*
 * Holds a device's state as Gson reads it from JSON: an id plus Boolean flags for status,
 * charging, low battery, malfunction and several modes.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a flag absent from the JSON stays null instead of false.
 */
data class Event(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("status")
    val status: Boolean?,
    @SerializedName("isCharging")
    val isCharging: Boolean?,
    @SerializedName("lowBattery")
    val lowBattery: Boolean?,
    @SerializedName("malfunction")
    val malfunction: Boolean?,
    @SerializedName("analyticMode")
    val analyticMode: Boolean?,
    @SerializedName("onlineMode")
    val onlineMode: Boolean?,
    @SerializedName("deepSleepMode")
    val deepSleepMode: Boolean?,
    @SerializedName("recalibrationMode")
    val recalibrationMode: Boolean?
)
