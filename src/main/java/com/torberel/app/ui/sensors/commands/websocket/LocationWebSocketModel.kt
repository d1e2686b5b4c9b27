/*
 * Gson maps a JSON message's type, data and createdAt keys onto these fields, reading data as a
 * Command.
 */
package com.torberel.app.ui.sensors.commands.websocket

import com.torberel.app.ui.sensors.detail.model.Command
import com.google.gson.annotations.SerializedName

data class LocationWebSocketModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: Command,
    @SerializedName("createdAt")
    val createdAt: String,
)
