/*
 * Holds one user's profile as parsed by Gson, each field filled from the JSON key named in its
 * annotation.
 */
package com.torberel.app.ui.sensors.detail.model

import com.google.gson.annotations.SerializedName

data class UserProfileObject(
    @SerializedName("id")
    val id: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("hasPassword")
    val hasPassword: Boolean,
)
