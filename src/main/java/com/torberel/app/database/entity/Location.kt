/*
 * Describes one location that Gson fills from JSON, taking each field from the key named in its
 * annotation, and that Room stores as a row keyed by the integer id. Nullable fields may hold null
 * when the JSON gives null.
 */
package com.torberel.app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * Without the explicit table name, Room would name the table after the class, Location.
 */
@Entity(tableName = "LocationEntity")
data class Location(
    @SerializedName("id")
    @PrimaryKey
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
    val sensorActiveCount: Int,
    @SerializedName("memberCount")
    val memberCount: Int?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("userRole")
    val userRole: Int,
    @SerializedName("wifiName")
    val wifiName: String,
    @SerializedName("wifiPassword")
    val wifiPassword: String,
    @SerializedName("viewUnit")
    val viewUnit: String,
    @SerializedName("viewUnitDisplay")
    val viewUnitDisplay: String
) : BaseEntity() {
    /**
     * Returns just the name, so string templates and any display built on toString show the
     * location's name.
     */
    override fun toString(): String {
        return name.toString()
    }
}
