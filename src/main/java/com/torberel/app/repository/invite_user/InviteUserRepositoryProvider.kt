/*
 * Implements location membership by passing each call to the communicator with its arguments
 * unchanged. Nothing is stored locally, so callers must call getUsers again to see the list after
 * an invite, delete or role change.
 */
package com.torberel.app.repository.invite_user

import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.ui.sensors.detail.model.MembersObject

import io.reactivex.Completable
import io.reactivex.Single

class InviteUserRepositoryProvider(
    private val communicator: TorberelCommunicator
) : InviteUserRepository {

    override fun inviteUser(locationId: Int, userMail: String): Completable {
        return communicator.inviteUser(locationId, userMail)
    }

    override fun getUsers(locationId: Int): Single<List<MembersObject>> {
        return communicator.getUsers(locationId)
    }

    override fun deleteUser(locationId: Int, userId: Int): Completable {
        return communicator.deleteUser(locationId, userId)
    }

    /**
     * Only the location and user are passed, with no target role. The Single yields the member as
     * the server returns it.
     */
    override fun changeUserRole(locationId: Int, userId: Int): Single<MembersObject> {
        return communicator.changeUserRole(locationId, userId)
    }
}
