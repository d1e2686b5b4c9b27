package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

/**
 * The token that registration, password reset and code resend hand back; the next step sends it
 * with the one-time code.
 */
data class TokenResponse(
    @SerializedName("token")
    val token: String
)
