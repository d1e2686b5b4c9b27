/*
 * Location details that Gson maps from JSON keys of the same names, including time zone region,
 * label, numeric offset and daylight-saving flags; only the two view-unit fields are declared
 * non-null.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class LocationData(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("timeZoneRegion") val timeZoneRegion: String?,
    @SerializedName("timeZoneLabel") val timeZoneLabel: String?,
    @SerializedName("timeZoneOffset") val timeZoneOffset: Float?,
    @SerializedName("isDst") val isDst: Boolean?,
    @SerializedName("useDaylightSavingTime") val useDaylightSavingTime: Boolean?,
    @SerializedName("viewUnit") val viewUnit: String,
    @SerializedName("viewUnitDisplay") val viewUnitDisplay: String,
)
