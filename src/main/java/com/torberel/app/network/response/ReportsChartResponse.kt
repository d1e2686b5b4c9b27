/*
 * Gson maps chart data from JSON: "maxElements" fills maxElement and total consumption is
 * non-null, while total cost, total ampere and the ReportChart list may be null.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.ReportChart
import com.google.gson.annotations.SerializedName

data class ReportsChartResponse(
    @SerializedName("maxElements") val maxElement: Int,
    @SerializedName("totalConsumption") val totalConsumption: Double,
    @SerializedName("totalCost") val totalCost: Double?,
    @SerializedName("totalAmpere") val totalAmpere: Double?,
    @SerializedName("results") val results: List<ReportChart>?
)
