/*
 * Gson model of one timestamped reading, read from the JSON keys unixTime and value.
 */
package com.torberel.app.usecases.socket

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("unixTime")
    val unixTime: Long,

    @SerializedName("value")
    val value: Float
)
