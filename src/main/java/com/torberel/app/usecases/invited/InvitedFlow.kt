/*
 * Declares the invited-user contract: a Flowable stream of the invited list, plus Completable
 * operations to invite by email and to delete by id.
 */
package com.torberel.app.usecases.invited

import com.torberel.app.database.entity.InvitedUserEntity
import io.reactivex.Completable
import io.reactivex.Flowable

interface InvitedFlow {
    fun observeInvitedUsers(): Flowable<List<InvitedUserEntity>>
    fun inviteUser(email: String): Completable
    fun deleteUser(id: Int):  Completable
}
