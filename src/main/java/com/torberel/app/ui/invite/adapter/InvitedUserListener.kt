/*
 * Callbacks the invited list rows use to report delete, add and role-change taps.
 */
package com.torberel.app.ui.invite.adapter

import com.torberel.app.ui.sensors.detail.model.MembersObject

interface InvitedUserListener {
    fun deleteUser(user: MembersObject)
    fun addUser()
    fun changeUserRole(user: MembersObject)

}
