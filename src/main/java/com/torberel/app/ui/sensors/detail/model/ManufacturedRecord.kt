/*
 * Holds a model number and manufacture time read by Gson; either may be null.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class ManufacturedRecord(
    @SerializedName("modelNumber") val modelNumber: String?,
    @SerializedName("manufacturedAt") val manufacturedAt: String?
)
