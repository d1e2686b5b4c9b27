/*
 * Gson fills a "count" total and a "results" list of Sensor entities.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.Sensor
import com.google.gson.annotations.SerializedName

data class SensorsResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val results: List<Sensor>
)
