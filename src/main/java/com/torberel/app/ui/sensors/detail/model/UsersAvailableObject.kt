/*
 * Holds a count and a list of MembersObject entries, parsed from JSON by Gson.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class UsersAvailableObject(
    @SerializedName("count")
    val count: Int,
    @SerializedName("results")
    val results: List<MembersObject>,
)
