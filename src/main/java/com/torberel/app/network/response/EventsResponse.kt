/*
 * Gson wrapper holding the response's count field and results parsed into Events database
 * entities.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.Events
import com.google.gson.annotations.SerializedName

data class EventsResponse (
        @SerializedName("count") val count: Int,
        @SerializedName("results") val results: List<Events>

)
