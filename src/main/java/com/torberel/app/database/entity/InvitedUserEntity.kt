/*
 * Room row storing one email per invited user, with the integer id as key.
 */
package com.torberel.app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torberel.app.base.BaseEntity

@Entity
class InvitedUserEntity(
   @PrimaryKey
   val id: Int,
   val email: String
) : BaseEntity()
