/*
 * Gson reads a login reply into three strings: key, refresh token and expiration date, none parsed
 * further.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("key") val key: String,
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("expirationDate") val expirationDate: String
)
