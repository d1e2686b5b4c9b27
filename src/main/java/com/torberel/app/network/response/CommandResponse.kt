/*
 * Gson wrapper that maps a response's results array straight into Command database entities.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.Command
import com.google.gson.annotations.SerializedName

data class CommandResponse (
        @SerializedName("results") val results: List<Command>

)
