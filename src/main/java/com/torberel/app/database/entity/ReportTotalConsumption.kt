/*
 * Holds one sensor's total consumption and total cost as Gson parses them.
 */
package com.torberel.app.database.entity

import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * The sensorId property is filled from the JSON key sensor, and both totals stay null when absent.
 */
data class ReportTotalConsumption (
    val id: Int,

    @SerializedName("sensor")
    val sensorId: Int,

    @SerializedName("totalConsumption")
    val totalConsumption: Double?,

    @SerializedName("totalCost")
    val totalCost: Double?

): BaseEntity()
