/*
 * Declares the user-profile operations: a stream of the stored user, server calls that fetch or
 * edit the profile, password and date-time format requests, and account deletion.
 */
package com.torberel.app.repository.profile

import com.torberel.app.database.entity.User
import com.torberel.app.ui.sensors.detail.model.UserProfileObject
import com.torberel.app.ui.sensors.detail.model.UserProfileSettingsObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import retrofit2.Response

interface ProfileRepository {

    fun getUser(): Flowable<User>

    fun fetchUserProfile(): Completable

    fun updateUserName(name: String): Completable

    fun updateUserEmail(email: String): Completable

    fun updateUserAvatar(file: File): Completable

    fun removeUserAvatar(): Completable

    /**
     * Unlike the profile edits, this exposes the raw Retrofit Response, so a caller can read the
     * HTTP status itself.
     */
    fun passwordChange(newPassword: String, oldPassword: String): Single<Response<Void>>

    fun getFormat(): Single<UserProfileSettingsObject>

    fun sendTimeFormat(dateTimeFormat: String): Single<UserProfileObject>

    fun deleteUserProfile(password: String): Completable

}
