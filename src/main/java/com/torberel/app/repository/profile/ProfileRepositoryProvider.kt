/*
 * Backs profile operations with a remote communicator and the local user table. Reads come only
 * from the database, as a stream. The fetch and edit methods call the server and then write the
 * returned profile into that table, so subscribers of getUser receive the update without polling.
 * The password and format calls pass straight through and never touch the database. Account
 * deletion wipes local tables and preferences only after the server call succeeds.
 */
package com.torberel.app.repository.profile

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.User
import com.torberel.app.database.mapper.DbMapper
import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.ui.sensors.detail.model.UserProfileObject
import com.torberel.app.ui.sensors.detail.model.UserProfileSettingsObject
import com.torberel.app.utils.Preference
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File
import retrofit2.Response

class ProfileRepositoryProvider(private val communicator: TorberelCommunicator,
                                private val database: AppDatabase) : ProfileRepository {

    /**
     * Emits each time the DAO's query flow emits, turning every row into a User through
     * DbMapper.mapUser.
     */
    override fun getUser(): Flowable<User> {
        return database
            .userDao()
            .queryFlow()
            .map { DbMapper.mapUser(it) }
    }

    override fun fetchUserProfile(): Completable {
        return communicator
            .getUserProfile()
            .flatMapCompletable { profile ->
                Completable.fromAction {
                    // Clearing before inserting leaves only the freshly fetched profile in the
                    // table afterwards.
                    database.userDao().deleteAll()
                    database.userDao().insertItem(profile)
                }
            }
    }

    override fun updateUserName(name: String): Completable {
        return communicator
            .updateUserName(name)
            .flatMapCompletable { profile ->
                Completable.fromAction {
                    // Here nothing is deleted first, unlike fetchUserProfile, so other stored rows
                    // stay in place.
                    database.userDao().insertItem(profile)
                }
            }
    }

    override fun updateUserEmail(email: String): Completable {
        return communicator
            .updateUserEmail(email)
            .flatMapCompletable { profile ->
                Completable.fromAction {
                    database.userDao().insertItem(profile)
                }
            }
    }

    override fun updateUserAvatar(file: File): Completable {
        return communicator
            .updateUserAvatar(file)
            .flatMapCompletable { profile ->
                Completable.fromAction {
                    database.userDao().insertItem(profile)
                }
            }
    }

    override fun removeUserAvatar(): Completable {
        return communicator
            .removeUserAvatar()
            .flatMapCompletable { profile ->
                Completable.fromAction {
                    database.userDao().insertItem(profile)
                }
            }
    }

    /**
     * Pure pass-through: nothing here is cached or written to the database.
     */
    override fun passwordChange(newPassword: String, oldPassword: String): Single<Response<Void>> {
        return communicator.passwordChange(newPassword, oldPassword)
    }

    override fun getFormat(): Single<UserProfileSettingsObject> {
        return communicator.getFormat()
    }

    override fun sendTimeFormat(dateTimeFormat: String): Single<UserProfileObject> {
        return communicator.sendTimeFormat(dateTimeFormat)
    }

    override fun deleteUserProfile(password: String): Completable {
        // andThen subscribes to the cleanup only after the server deletion completes. If the
        // server call errors, local tables and preferences stay as they were.
        return communicator.deleteUserProfile(password)
            .andThen(Completable.fromAction {
                database.clearAllTables()
                // Runs after the tables are cleared, in the same action, so a failure in
                // clearAllTables skips it.
                Preference.clear()
            })
    }

}
