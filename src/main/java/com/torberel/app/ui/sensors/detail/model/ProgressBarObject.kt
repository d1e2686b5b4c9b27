/*
 * Pairs a PointProgress with a nullable type string, both parsed from JSON by Gson.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class ProgressBarObject(
        @SerializedName("progressPoint") val progressPoint: PointProgress,
        @SerializedName("type") val type: String?
)
