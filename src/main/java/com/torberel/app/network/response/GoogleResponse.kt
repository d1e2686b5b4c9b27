/*
 * Gson model of an OAuth 2.0 style token reply, whose Kotlin property names keep the snake_case
 * JSON keys unchanged.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class GoogleResponse (
        @SerializedName("access_token") val access_token: String,
        @SerializedName("refresh_token") val refresh_token: String,
        @SerializedName("scope") val scope: String,
        @SerializedName("expires_in") val expires_in: Int,
        @SerializedName("token_type") val token_type: String
)
