/*
 * Room access to Notification rows: two live sorted lists, one live row by id, a blocking read,
 * replacing inserts, an update and a clear.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.torberel.app.database.entity.Notification
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface NotificationDao {
    /**
     * Lower status first, then newest id within each status.
     */
    @Query("SELECT * FROM Notification ORDER BY Notification.status ASC, Notification.id DESC")
    fun observeNotifications(): Flowable<List<Notification>>

    /**
     * Emits nothing while no row has this id, and emits again after each change to the table.
     */
    @Query("SELECT * FROM Notification WHERE Notification.id = :notificationId")
    fun observeNotification(notificationId: Int): Flowable<Notification>

    @Query("SELECT * FROM Notification ORDER BY Notification.status ASC, Notification.dateTime DESC")
    fun observeNotificationsByDate(): Flowable<List<Notification>>

    @Query("SELECT * FROM Notification")
    fun queryAll(): List<Notification>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: Notification): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<Notification>): Completable

    /**
     * Uses Room's default ABORT conflict strategy and only changes a row whose primary key already
     * exists.
     */
    @Update
    fun updateItem(item: Notification)

    @Query("DELETE FROM Notification")
    fun deleteAll(): Completable

}
