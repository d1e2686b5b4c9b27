/*
 * Gson-mapped membership linking a nested User to a location and role held as integers, with
 * creation time kept as a raw string.
 */
package com.torberel.app.ui.sensors.detail.model

import com.torberel.app.base.BaseEntity
import com.torberel.app.database.entity.User
import com.google.gson.annotations.SerializedName

data class MembersObject (
    @SerializedName("id")
    val id: Int,
    @SerializedName("user")
    val user: User,
    @SerializedName("location")
    val location: Int,
    @SerializedName("role")
    val role: Int,
    @SerializedName("createdAt")
    val createdAt: String
) : BaseEntity()
