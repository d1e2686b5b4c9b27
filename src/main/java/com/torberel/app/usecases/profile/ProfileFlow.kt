/*
 * Declares profile operations: observing the user as a Flowable, refreshing and editing name,
 * email and avatar, and changing the password. It also covers reading and sending date-time format
 * settings and deleting the profile after password confirmation.
 */
package com.torberel.app.usecases.profile

import com.torberel.app.database.entity.User
import com.torberel.app.ui.sensors.detail.model.UserProfileObject
import com.torberel.app.ui.sensors.detail.model.UserProfileSettingsObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import retrofit2.Response

interface ProfileFlow {

    fun getUser(): Flowable<User>
    fun fetchUserProfile(): Completable
    fun updateUserName(name: String): Completable
    fun updateUserEmail(email: String): Completable
    fun updateUserAvatar(file: File): Completable
    fun removeUserAvatar(): Completable
    /**
     * Returns the raw Retrofit Response, so a reply with an error HTTP status still emits, and
     * callers must check the status themselves.
     */
    fun passwordChange(newPassword: String, oldPassword: String): Single<Response<Void>>
    fun getFormat(): Single<UserProfileSettingsObject>
    /**
     * Sends the chosen format string and emits the updated profile object rather than only
     * completing.
     */
    fun sendTimeFormat(dateTimeFormat: String): Single<UserProfileObject>
    fun deleteUserProfile(password: String): Completable

}
