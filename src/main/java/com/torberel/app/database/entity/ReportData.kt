/*
 * Carries one report reading parsed by Gson, which may link to a nested SensorDataEvent.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property except id is nullable, so a missing JSON key leaves it null. The unannotated id
 * binds to the key id.
 */
data class ReportData (
    val id: Int,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("unixTime")
    val unixTime: Float?,
    @SerializedName("value")
    val value: Double?,
    @SerializedName("blockTypeName")
    val blockTypeName: String?,
    @SerializedName("event")
    val event: SensorDataEvent?
)
