package com.torberel.app.database.entity

import com.torberel.app.base.BaseEntity

/**
 * Network credentials linked to a location through locationId.
 */
data class WifiEntity(
    val id: Int,
    val locationId: Int,
    val ssid: String,
    val password: String,
) : BaseEntity()
