/*
 * Holds one Command together with its type string, as Gson maps it from JSON.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class CommandsObject(
    @SerializedName("command")
    val command: Command,
    @SerializedName("type")
    val type: String
)
