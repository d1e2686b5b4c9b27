/*
 * Room access to InvitedUserEntity rows, entirely through Rx types: a live list, a one-shot list,
 * a replacing insert, and deletes by id or of all rows.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torberel.app.database.entity.InvitedUserEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface InvitedUserDao {

    @Query("SELECT * FROM InvitedUserEntity")
    fun observeInvitedUsers(): Flowable<List<InvitedUserEntity>>

    /**
     * Emits the current rows once; an empty table gives an empty list.
     */
    @Query("SELECT * FROM InvitedUserEntity")
    fun queryAll(): Single<List<InvitedUserEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: InvitedUserEntity): Completable

    /**
     * An id with no matching row still completes normally and deletes nothing.
     */
    @Query("DELETE FROM InvitedUserEntity WHERE id = :userId")
    fun deleteById(userId: Int): Completable

    @Query("DELETE FROM InvitedUserEntity")
    fun deleteAll(): Completable
}
