/*
 * Holds a short location record decoded by Gson, sharing LocationRaw's keys for name, address,
 * time zone and view unit but omitting currency, counts and role.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

/**
 * Its time zone fields are non-null, unlike in LocationRaw.
 */
data class LocationShortData(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("address")
    val address: String?,

    @SerializedName("timeZoneRegion")
    val timeZoneRegion: String,

    @SerializedName("timeZoneLabel")
    val timeZoneLabel: String,

    @SerializedName("timeZoneOffset")
    val timeZoneOffset: Float,

    @SerializedName("useDaylightSavingTime")
    val useDaylightSavingTime: Boolean?,

    @SerializedName("viewUnit")
    val viewUnit: String,

    @SerializedName("viewUnitDisplay")
    val viewUnitDisplay: String
)
