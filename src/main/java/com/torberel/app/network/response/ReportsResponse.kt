/*
 * Gson fills a "count" total and a "results" list of Report entities from JSON.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.Report
import com.google.gson.annotations.SerializedName

data class ReportsResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val results: List<Report>
)
