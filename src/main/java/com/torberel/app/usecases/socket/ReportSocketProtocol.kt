/*
 * One sensor report as Gson reads it from the sensor socket, with fields keyed by the JSON names
 * given in each SerializedName.
 */
package com.torberel.app.usecases.socket

import com.google.gson.annotations.SerializedName

data class ReportSocketProtocol(
    @SerializedName("id")
    val id: String,

    @SerializedName("sensor")
    val sensor: Int,

    @SerializedName("data")
    val data: Data,

    @SerializedName("createdAt")
    val createdAt: String,

    @SerializedName("sensorDatetime")
    val sensorDatetime: String
)
