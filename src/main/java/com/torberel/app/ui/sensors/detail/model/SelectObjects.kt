/*
 * Holds a name with an integer value, mapped from JSON keys by Gson.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class SelectObjects(
        @SerializedName("name") val name: String,
        @SerializedName("value") val value: Int
)
