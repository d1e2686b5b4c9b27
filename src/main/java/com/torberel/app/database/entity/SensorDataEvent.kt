/*
 * Holds one sensor's status flags as Gson reads them from JSON, each boolean matched to the key in
 * its SerializedName annotation.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

/**
 * id has no SerializedName, so Gson matches it by its property name.
 */
data class SensorDataEvent(
    val id: Int,
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("isCharging")
    val isCharging: Boolean,
    @SerializedName("lowBattery")
    val lowBattery: Boolean,
    @SerializedName("malfunction")
    val malfunction: Boolean,
    @SerializedName("analyticMode")
    val analyticMode: Boolean,
    @SerializedName("onlineMode")
    val onlineMode: Boolean,
    @SerializedName("deepSleepMode")
    val deepSleepMode: Boolean,
    @SerializedName("recalibrationMode")
    val recalibrationMode: Boolean,
)
