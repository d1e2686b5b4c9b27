/*
 * Gson-mapped sensor reading from the socket: current value, calibration state and maximum, all
 * strings.
 */
package com.torberel.app.usecases.socket

import com.google.gson.annotations.SerializedName

data class TcpData(
        @SerializedName("sens1")
        val sens1: String,

        @SerializedName("calibrState")
        val calibrState: String,

        @SerializedName("sens1_Max")
        val sens1_Max: String
)
