/*
 * Declares server-side membership management for a location: inviting by email, listing members,
 * removing a member and changing a member's role.
 */
package com.torberel.app.repository.invite_user

import com.torberel.app.ui.sensors.detail.model.MembersObject

import io.reactivex.Completable
import io.reactivex.Single

interface InviteUserRepository {

    fun inviteUser(locationId: Int, userMail: String): Completable
    fun getUsers(locationId: Int): Single<List<MembersObject>>
    fun deleteUser(locationId: Int, userId: Int): Completable
    fun changeUserRole(locationId: Int, userId: Int): Single<MembersObject>
}
