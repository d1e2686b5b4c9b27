/*
 * Gson-mapped consumption limit with a type, a week start and a min-max range.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

data class ConsumptionLimit(
    @field:SerializedName("id") var id: Int,
    @field:SerializedName("limitType") var limitType: String,
    @field:SerializedName("weekStartFrom") var weekStartFrom: Int,
    @field:SerializedName("minLimit") var minLimit: Double,
    @field:SerializedName("maxLimit") var maxLimit: Double
) {
    /**
     * Leaves out id and weekStartFrom and turns each double into a string, for example 1.5 into
     * "1.5".
     */
    fun toMap() = mapOf(
        "limitType" to limitType,
        "minLimit" to minLimit.toString(),
        "maxLimit" to maxLimit.toString()
    )
}
