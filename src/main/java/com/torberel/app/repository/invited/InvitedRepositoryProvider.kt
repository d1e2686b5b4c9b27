/*
 * Keeps invited users only in the local database through the invited-user DAO, with no server
 * calls. Observing, adding and deleting all go through that DAO.
 */
package com.torberel.app.repository.invited

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.InvitedUserEntity

import io.reactivex.Completable
import io.reactivex.Flowable

class InvitedRepositoryProvider(
    private val database: AppDatabase
) : InvitedRepository {

    override fun observeInvitedUsers(): Flowable<List<InvitedUserEntity>> {
        return database.invitedUserDao().observeInvitedUsers()
    }

    /**
     * Each call inserts a new entity built from 0 and the email. No check for an email already
     * present is made here, so how duplicates are handled depends on the DAO.
     */
    override fun inviteUser(email: String): Completable {
        return database.invitedUserDao().insertItem(
            InvitedUserEntity(
                0,
                email
            )
        )
    }

    override fun deleteUser(id: Int): Completable {
        return database.invitedUserDao().deleteById(id)
    }
}
