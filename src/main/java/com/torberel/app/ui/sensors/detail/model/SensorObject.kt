/*
 * Pairs a Sensor with a type string; Gson maps both from same-named JSON keys.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class SensorObject(
    @SerializedName("sensor")
    val sensor: Sensor,
    @SerializedName("type")
    val type: String
)
