/*
 * Gson payload nested in Action: integer sensor and instruction, plus a nullable commandId.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class ActionBody(
        @SerializedName("sensor") val sensor: Int,
        @SerializedName("instruction") val instruction: Int,
        @SerializedName("commandId") val commandId: Int?
)
