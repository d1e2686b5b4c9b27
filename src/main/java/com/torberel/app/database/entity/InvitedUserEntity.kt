package com.torberel.app.database.entity

import com.torberel.app.base.BaseEntity

/**
 * Not a data class, so it gets no generated equals, hashCode or copy.
 */
class InvitedUserEntity(
   val id: Int,
   val email: String
) : BaseEntity()
