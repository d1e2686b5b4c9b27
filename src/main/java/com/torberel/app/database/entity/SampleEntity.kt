/*
 * Defines a Room table row that Gson can also read from JSON.
 */
package com.torberel.app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * Room names the table after this class and uses id as the primary key, so each id identifies one
 * row.
 */
@Entity
data class SampleEntity (

    @SerializedName("id")
    @PrimaryKey
    val id: Int,

    @SerializedName("message")
    val message: String

): BaseEntity()
