/*
 * Holds one point of a report chart as Gson reads it from JSON. Each property is filled from the
 * key named in its annotation, and the class extends BaseEntity.
 */
package com.torberel.app.database.entity

import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * The four energy and current figures are var, so they can be reassigned after parsing, while
 * every other property stays fixed once built.
 */
data class ReportChart(

    val id: Int,

    @SerializedName("xLabel")
    val xLabel: String,

    @SerializedName("cost")
    val cost: Double,

    @SerializedName("extractedDatetime")
    val extractedDatetime: String,

    @SerializedName("isGap")
    val isGap: Boolean,

    @SerializedName("avgKw")
    var avgKw: Double,

    @SerializedName("totalKwh")
    var totalKwh: Double,

    @SerializedName("avgAmpere")
    var avgAmpere: Double,

    @SerializedName("totalAmpere")
    var totalAmpere: Double,

    @SerializedName("fullExtractedDatetime")
    val fullExtractedDatetime: String,

    @SerializedName("extractedDatetimeVerbose")
    val extractedDatetimeVerbose: String,

) : BaseEntity()
