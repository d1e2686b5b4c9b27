/*
 * Gson maps one location mute setting, putting JSON "user" and "location" into userId and
 * locationId.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class NotificationsLocationSettingsResponse(
    @SerializedName("isMute") val isMute: Boolean,
    @SerializedName("user") val userId: Int,
    @SerializedName("location") val locationId: Int
)
