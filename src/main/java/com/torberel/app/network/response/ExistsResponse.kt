/*
 * Gson model of a response carrying a single boolean exists flag.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class ExistsResponse (
        @SerializedName("exists") val exists: Boolean
)
