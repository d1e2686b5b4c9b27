/*
 * Holds one progress point read from JSON by Gson; each field is nullable, so absent keys are
 * allowed.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class PointProgress(
        @SerializedName("sensorId") val sensorId: Int?,
        @SerializedName("amount") val amount: Int?,
        @SerializedName("number") val number: Int?
)
