/*
 * Gson model whose JSON key message holds one LocationSocketProtocol payload.
 */
package com.torberel.app.usecases.socket

import com.google.gson.annotations.SerializedName

data class LocationSocketMessageWrapper(
    @SerializedName("message")
    val message: LocationSocketProtocol
)
