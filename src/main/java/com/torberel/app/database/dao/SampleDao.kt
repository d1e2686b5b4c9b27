/*
 * Room access to SampleEntity rows. Apart from queryFlow, every call is synchronous, so Room
 * refuses them on the main thread unless the builder allows it.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torberel.app.database.entity.SampleEntity
import io.reactivex.Flowable

@Dao
interface SampleDao {
    @Query("SELECT * FROM SampleEntity")
    fun queryFlow(): Flowable<List<SampleEntity>>

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM SampleEntity WHERE id = :key")
    fun queryById(key: Int): SampleEntity?

    @Query("SELECT * FROM SampleEntity")
    fun queryAll(): List<SampleEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<SampleEntity>): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: SampleEntity): Unit

    /**
     * Both delete methods match by primary key and skip items that are not stored.
     */
    @Delete
    fun deleteItem(item: SampleEntity): Unit

    @Delete
    fun deleteList(list: List<SampleEntity>): Unit

    @Query("DELETE FROM SampleEntity")
    fun deleteAll(): Unit
}
