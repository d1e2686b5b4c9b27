/*
 * Gson fills a "count" total and a "results" list of RateInterval entities from JSON.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.RateInterval
import com.google.gson.annotations.SerializedName

data class RateIntervalResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val results: List<RateInterval>
)
