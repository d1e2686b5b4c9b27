/*
 * Implements InvitedFlow by passing each call straight to InvitedRepository, with no caching,
 * threading or validation of its own.
 */
package com.torberel.app.usecases.invited

import com.torberel.app.database.entity.InvitedUserEntity
import com.torberel.app.repository.invited.InvitedRepository
import io.reactivex.Completable
import io.reactivex.Flowable

class InvitedUseCase(private val repository: InvitedRepository) : InvitedFlow {

    /**
     * Results, errors and scheduling all come from the repository's streams unchanged.
     */
    override fun observeInvitedUsers(): Flowable<List<InvitedUserEntity>> {
        return repository.observeInvitedUsers()
    }

    override fun inviteUser(email: String): Completable {
        return repository.inviteUser(email)
    }

    override fun deleteUser(id: Int): Completable {
        return repository.deleteUser(id)
    }
}
