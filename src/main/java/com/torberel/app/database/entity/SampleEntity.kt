package com.torberel.app.database.entity

import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson may leave message null if the JSON omits it.
 */
data class SampleEntity (

    @SerializedName("id")
    val id: Int,

    @SerializedName("message")
    val message: String

): BaseEntity()
