/*
 * Models one report log entry from JSON, pairing a log type and sensor time with a small nested
 * payload.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

data class ReportLog(

    @SerializedName("logType")
    val logType: String,

    @SerializedName("data")
    val data: Data,

    @SerializedName("unixTime")
    val unixTime: Int,

    @SerializedName("sensorDatetime")
    val sensorDatetime: String

) {
    /**
     * Both payload fields are nullable, so an entry may carry a message, a number, both or
     * neither.
     */
    data class Data(
        @SerializedName("message")
        val message: String?,
        @SerializedName("value")
        val value: Int?
    )
}
