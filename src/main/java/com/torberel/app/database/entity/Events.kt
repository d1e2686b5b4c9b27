/*
 * Gson-parsed event that Room also stores locally, keyed by id and extending BaseEntity.
 */
package com.torberel.app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * The JSON field createdAt is stored in the column "date", so queries must use that column name.
 * The message field is the only nullable one.
 */
@Entity
data class Events(
    @PrimaryKey
    val id: Int,
    @field:SerializedName("sensor") val sensor: Int,
    @field:SerializedName("eventType") val eventType: String,
    @field:SerializedName("value") val value: String,
    @field:SerializedName("data") val data: EventData,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("icon") val icon: String,
    @field:SerializedName("createdAt") @ColumnInfo(name = "date") val createdAt: String,
    @field:SerializedName("sensorDatetime") val sensorDatetime: String
) : BaseEntity()
