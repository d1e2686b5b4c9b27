/*
 * Carries a device's detail record as Gson reads it from JSON: pricing and consumption figures,
 * uptime and sync data, battery and signal readings, network and firmware details, and a nested
 * Event and ManufacturedRecord.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

/**
 * The first 19 properties are nullable, so a key missing from the JSON leaves that value null;
 * only isUpdating, isLatestSyncByOnOffEvent and currentSyncPeriod are declared non-null.
 * uptimeSeconds and syncDatetime are typed as strings, not numbers.
 */
data class Data(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("price")
    val price: Float?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("currencyLabel")
    val currencyLabel: String?,
    @SerializedName("consumption")
    val consumption: Float?,
    @SerializedName("uptimeSeconds")
    val uptimeSeconds: String?,
    @SerializedName("syncDatetime")
    val syncDatetime: String?,
    @SerializedName("battery")
    val battery: Int?,
    @SerializedName("event")
    val event: Event?,
    @SerializedName("ssid")
    val ssid: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("mcu")
    val mcu: String?,
    @SerializedName("hardwareVersion")
    val hardwareVersion: String?,
    @SerializedName("manufacturedRecord")
    val manufacturedRecord: ManufacturedRecord?,
    @SerializedName("signalStrength")
    val signalStrength: Int?,
    @SerializedName("cableThickness")
    val cableThickness: Int?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("internalIp")
    val internalIp: String?,
    @SerializedName("totalAmpere")
    val totalAmpere: Double?,

    @SerializedName("isUpdating")
    val isUpdating: Boolean,
    @SerializedName("isLatestSyncByOnOffEvent")
    val isLatestSyncByOnOffEvent: Boolean,
    @SerializedName("currentSyncPeriod")
    val currentSyncPeriod: Int
)
