/*
 * Reading payload like ReportRealTimeData, except its value arrives as a String.
 */
package com.torberel.app.network.socket

import com.google.gson.annotations.SerializedName

data class SocketData(
    @SerializedName("unixTime") val unixTime: Long,
    @SerializedName("value") val value: String
)
