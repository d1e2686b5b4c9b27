/*
 * Declares a locally kept list of invited users that can be observed, added to by email and
 * deleted from by id.
 */
package com.torberel.app.repository.invited

import com.torberel.app.database.entity.InvitedUserEntity

import io.reactivex.Completable
import io.reactivex.Flowable

interface InvitedRepository {

    fun observeInvitedUsers(): Flowable<List<InvitedUserEntity>>
    fun inviteUser(email: String): Completable
    fun deleteUser(id: Int): Completable
}
