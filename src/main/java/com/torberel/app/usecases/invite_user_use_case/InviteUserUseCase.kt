/*
 * Implements InviteUserFlow by forwarding each location membership call to InviteUserRepository
 * with the same arguments. The Completable or Single it gets back is returned unchanged.
 */
package com.torberel.app.usecases.invite_user_use_case

import com.torberel.app.repository.invite_user.InviteUserRepository
import com.torberel.app.ui.sensors.detail.model.MembersObject

import io.reactivex.Completable
import io.reactivex.Single

class InviteUserUseCase(private val repository: InviteUserRepository) : InviteUserFlow {

    /**
     * userMail is forwarded without any format or emptiness check.
     */
    override fun inviteUser(locationId: Int, userMail: String): Completable {
        return repository.inviteUser(locationId, userMail)
    }

    override fun getUsers(locationId: Int): Single<List<MembersObject>> {
        return repository.getUsers(locationId)
    }

    /**
     * locationId comes before userId here and in changeUserRole; both are Int, so a swap would not
     * be a compile error.
     */
    override fun deleteUser(locationId: Int, userId: Int): Completable {
        return repository.deleteUser(locationId, userId)
    }

    /**
     * Returns the repository's MembersObject Single directly; no role is chosen in this layer.
     */
    override fun changeUserRole(locationId: Int, userId: Int): Single<MembersObject> {
        return repository.changeUserRole(locationId, userId)
    }
}
