/*
 * Gson wrapper for a response whose results array lists Action entries.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class ActionResponse (
        @SerializedName("results") val results: List<Action>

)
