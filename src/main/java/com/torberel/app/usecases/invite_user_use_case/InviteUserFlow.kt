/*
 * Declares membership operations for a location: inviting by mail, listing members, removing a
 * user and changing a user's role.
 */
package com.torberel.app.usecases.invite_user_use_case

import com.torberel.app.ui.sensors.detail.model.MembersObject

import io.reactivex.Completable
import io.reactivex.Single

interface InviteUserFlow {

    fun inviteUser(locationId: Int, userMail: String): Completable

    fun getUsers(locationId: Int): Single<List<MembersObject>>

    fun deleteUser(locationId: Int, userId: Int): Completable

    /**
     * Takes only the two ids, with no target role, and yields a MembersObject.
     */
    fun changeUserRole(locationId: Int, userId: Int): Single<MembersObject>
}
