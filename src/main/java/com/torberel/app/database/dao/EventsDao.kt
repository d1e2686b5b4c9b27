/*
 * Room access to the EVENTS table. The Completable methods run only when subscribed, while
 * queryAll and updateItem execute immediately on the calling thread.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.torberel.app.database.entity.Events
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface EventsDao {
    /**
     * Newest id first; both Flowables re-emit the whole list after each change to the table.
     */
    @Query("SELECT * FROM EVENTS ORDER BY Id DESC")
    fun observeEvents(): Flowable<List<Events>>

    @Query("SELECT * FROM EVENTS ORDER BY DATE DESC")
    fun observeEventsByDate(): Flowable<List<Events>>

    @Query("SELECT * FROM EVENTS")
    fun queryAll(): List<Events>

    /**
     * A row with the same primary key is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: Events): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<Events>): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(item: Events)

    @Query("DELETE FROM EVENTS")
    fun deleteAll(): Completable

}
