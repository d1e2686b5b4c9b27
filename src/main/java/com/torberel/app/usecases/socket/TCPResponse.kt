/*
 * Holds one JSON reply read over a TCP socket, with Gson filling each field from its serialized
 * key; every key may be absent, so a partial reply still parses.
 */
package com.torberel.app.usecases.socket

import com.google.gson.annotations.SerializedName

data class TCPResponse(
        @SerializedName("ssid")
        val ssid: String? = null,

        @SerializedName("pass")
        val pass: String? = null,

        @SerializedName("wifiState")
        val wifiSate: String? = null,

        @SerializedName("devName")
        val devName: String? = null,

        @SerializedName("phase")
        val phase: String? = null,

        @SerializedName("wire")
        val wire: String? = null,

        @SerializedName("calibrStart")
        val calibrStart: String? = null,

        @SerializedName("saveSettings")
        val saveSettings: String? = null,

        @SerializedName("server")
        val server: String = "",

        @SerializedName("UNKNOWN COMMAND")
        val unknownCommand: String? = null
)
