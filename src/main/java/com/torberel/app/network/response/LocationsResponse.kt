/*
 * Gson fills this from JSON: a "count" total plus "results" parsed as LocationRaw entities.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.LocationRaw
import com.google.gson.annotations.SerializedName

data class LocationsResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val results: List<LocationRaw>
)
