/*
 * Gson maps one sensor mute setting, putting JSON "user" and "sensor" into userId and sensorId.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class NotificationsSensorSettingsResponse(
    @SerializedName("isMute") val isMute: Boolean,
    @SerializedName("user") val userId: Int,
    @SerializedName("sensor") val sensorId: Int
)
