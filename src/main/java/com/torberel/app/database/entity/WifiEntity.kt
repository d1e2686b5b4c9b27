/*
 * Stores a Wi-Fi SSID and password linked to a location id.
 */
package com.torberel.app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity

/**
 * Only locationId gets a custom column name, location_id; the other columns use their property
 * names.
 */
@Entity(tableName = "WIFI_TABLE")
data class WifiEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "location_id")
    val locationId: Int,
    val ssid: String,
    val password: String,
) : BaseEntity()
