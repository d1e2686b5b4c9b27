/*
 * Gson wrapper holding the response's count field and its results parsed into ConsumptionLimit
 * database entities.
 */
package com.torberel.app.network.response

import com.torberel.app.database.entity.ConsumptionLimit
import com.google.gson.annotations.SerializedName

data class ConsumptionLimitResponse (
        @SerializedName("count") val count: Int,
        @SerializedName("results") val results: List<ConsumptionLimit>

)
