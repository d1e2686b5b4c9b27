/*
 * Defines a user record that is both a Room table row keyed by id and a Gson-mapped object, with a
 * factory for a placeholder instance.
 */
package com.torberel.app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * Without a tableName, Room names this table after the class.
 */
@Entity
data class User(
    @SerializedName("id")
    @PrimaryKey
    val id: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("hasPassword")
    val hasPassword: Boolean,
    @SerializedName("dateTimeFormat")
    val dateTimeFormat: String,
) : BaseEntity() {
    companion object{
        /**
         * Builds a placeholder user with id 0, hasPassword false and the en-US date format.
         */
        fun default(): User {
            return User(
                id = 0,
                email = "",
                name = "",
                avatar = "",
                hasPassword = false,
                dateTimeFormat = "en-US"
            )
        }
    }
}
