/*
 * Holds a timestamp read by Gson: an integer Unix time plus three string forms under their
 * serialized keys.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

data class ExtendedDatetime(
    @SerializedName("unixTime")
    val unixTime: Int,
    @SerializedName("fromUnixTime")
    val fromUnixTime: String,

    @SerializedName("aware")
    val aware: String,
    @SerializedName("naive")
    val naive: String
)
