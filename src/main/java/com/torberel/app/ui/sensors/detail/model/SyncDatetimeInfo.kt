/*
 * Gson-mapped sync time: an Int Unix timestamp plus three strings under fromUnixTime, aware and
 * naive.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class SyncDatetimeInfo(
    @SerializedName("unixTime")
    val unixTime: Int,
    @SerializedName("fromUnixTime")
    val fromUnixTime: String,
    @SerializedName("aware")
    val aware: String,
    @SerializedName("naive")
    val naive: String,
)
