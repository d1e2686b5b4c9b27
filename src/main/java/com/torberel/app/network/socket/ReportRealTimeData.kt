/*
 * One reading: a Unix timestamp and a Double value, mapped by Gson.
 */
package com.torberel.app.network.socket

import com.google.gson.annotations.SerializedName

data class ReportRealTimeData(
    @SerializedName("unixTime") val unixTime: Long,
    @SerializedName("value") val value: Double
)
