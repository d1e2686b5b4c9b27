/*
 * Holds a user's date-time format setting, deserialized from JSON by Gson.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class UserProfileSettingsObject(
    @SerializedName("dateTimeFormat")
    val dateTimeFormat: String
)
