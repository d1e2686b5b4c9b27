/*
 * Gson-mapped author record, where every field is nullable so any key missing from the JSON
 * becomes null instead of failing.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class Author(
    @SerializedName("id") val id: Int?,
    @SerializedName("email") val email: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("hasPassword") val hasPassword: Boolean?,
)
