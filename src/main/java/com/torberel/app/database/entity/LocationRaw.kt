/*
 * Holds one location decoded by Gson, each property bound to the JSON key of the same name.
 * mapRawToEntity and mapEntityToRaw copy it to and from Location field by field.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

/**
 * A field added here must also be added to mapEntityToRaw, which calls this constructor with every
 * argument by name.
 */
data class LocationRaw(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("address")
    val address: String?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("currencyLabel")
    val currencyLabel: String,
    @SerializedName("timeZoneLabel")
    val timeZoneLabel: String?,
    @SerializedName("timeZoneRegion")
    val timeZoneRegion: String?,
    @SerializedName("timeZoneOffset")
    val timeZoneOffset: Float?,

    @SerializedName("defaultPrice")
    val defaultPrice: Float,


    @SerializedName("sensorCount")
    val sensorCount: Int?,
    @SerializedName("sensorActiveCount")
    val sensorActiveCount: Int?,
    @SerializedName("memberCount")
    val memberCount: Int?,
    @SerializedName("createdAt")
    val createdAt: String?,

    @SerializedName("userRole")
    val userRole: Int,

    @SerializedName("viewUnit")
    val viewUnit: String,
    @SerializedName("viewUnitDisplay")
    val viewUnitDisplay: String


)
