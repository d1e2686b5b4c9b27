/*
 * Gson model of three current readings, kWh, cost and total ampere, each parsed as a Double.
 */
package com.torberel.app.network.response

import com.google.gson.annotations.SerializedName

data class LocationConsumptionResponse(
        @SerializedName("currentKwh") val currentKwh: Double,
        @SerializedName("currentCost") val currentCost: Double,
        @SerializedName("currentTotalAmpere") val currentTotalAmpere: Double

)
