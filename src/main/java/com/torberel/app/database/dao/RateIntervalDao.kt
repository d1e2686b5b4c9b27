/*
 * Room access to RateInterval rows. Every list query is sorted by start and then end, and the
 * posted and modified columns filter two of them.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.torberel.app.database.entity.RateInterval
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface RateIntervalDao {
    @Query("SELECT * FROM RateInterval ORDER BY start, end")
    fun queryFlow(): Flowable<List<RateInterval>>

    /**
     * Matches rows whose posted value is anything but 1, for example 0 or 2. A row with NULL
     * posted is also left out, since the comparison is not true for NULL.
     */
    @Query("SELECT * FROM RateInterval WHERE posted != 1 ORDER BY start, end")
    fun queryFlowPending(): Flowable<List<RateInterval>>

    @Query("SELECT * FROM RateInterval ORDER BY start, end")
    fun queryAll(): Single<List<RateInterval>>

    @Query("SELECT * FROM RateInterval WHERE modified = 1 ORDER BY start, end")
    fun queryModified(): List<RateInterval>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM RateInterval WHERE id = :id")
    fun queryById(id: Int): RateInterval?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<RateInterval>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: RateInterval): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(item: RateInterval): Unit

    /**
     * Rows are matched by primary key; items with no stored row are ignored.
     */
    @Delete
    fun deleteItems(items: List<RateInterval>): Completable

    @Query("DELETE FROM RateInterval")
    fun deleteAll(): Unit

    /**
     * Deletes only rows whose id is exactly 0.
     */
    @Query("DELETE FROM RateInterval WHERE id = 0")
    fun clearCache(): Completable
}
