/*
 * Room access to the Sensor table: a live Flowable of all rows plus a blocking read, replacing
 * inserts, an update and a clear.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.torberel.app.database.entity.Sensor
import io.reactivex.Flowable

@Dao
interface SensorDao {
    @Query("SELECT * FROM Sensor")
    fun queryFlow(): Flowable<List<Sensor>>

    @Query("SELECT * FROM Sensor")
    fun queryAll(): List<Sensor>

    /**
     * Items whose primary key already exists replace the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<Sensor>): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: Sensor): Unit

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(item: Sensor): Unit

    @Query("DELETE FROM Sensor")
    fun deleteAll(): Unit
}
