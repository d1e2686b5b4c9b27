/*
 * Turns a user query result into one User: the first row, or User.default() when the list is
 * empty.
 */
package com.torberel.app.database.mapper

import com.torberel.app.database.entity.User

object DbMapper {

    fun mapUser(list: List<User>): User {
        return if (list.isNotEmpty()) {
            list.first()
        } else {
            User.default()
        }
    }

}
