/*
 * Room access to the Report table: one live Flowable, and every other call runs synchronously on
 * the caller's thread.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.torberel.app.database.entity.Report
import io.reactivex.Flowable

@Dao
interface ReportDao {
    @Query("SELECT * FROM Report")
    fun queryFlow(): Flowable<List<Report>>

    @Query("SELECT * FROM Report")
    fun queryAll(): List<Report>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<Report>): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: Report): Unit

    /**
     * Changes only rows whose primary key exists; a new report is not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(item: Report): Unit

    @Query("DELETE FROM Report")
    fun deleteAll(): Unit
}
