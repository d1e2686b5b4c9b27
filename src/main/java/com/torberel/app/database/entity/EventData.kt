/*
 * Gson-mapped wrapper holding one unixTime integer from JSON.
 */
package com.torberel.app.database.entity

import com.google.gson.annotations.SerializedName

data class EventData(
    @field:SerializedName("unixTime") val unixTime: Int
)
