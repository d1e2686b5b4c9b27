/*
 * Room access to WIFI_TABLE rows, with lookup and deletion by location_id as well as whole-table
 * reads and a clear.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torberel.app.database.entity.WifiEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface WifiDao {
    @Query("SELECT * FROM WIFI_TABLE")
    fun queryFlow(): Flowable<List<WifiEntity>>

    @Query("SELECT * FROM WIFI_TABLE")
    fun queryAll(): List<WifiEntity>

    /**
     * With no ORDER BY, limit 1 returns whichever matching row SQLite yields first; with no match
     * the Single fails.
     */
    @Query("select * from WIFI_TABLE where location_id=:locationId limit 1")
    fun queryByIdLocation(locationId: Int): Single<WifiEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: WifiEntity): Completable

    @Query("DELETE FROM WIFI_TABLE")
    fun deleteAll(): Completable

    @Query("DELETE FROM WIFI_TABLE where location_id=:locationId")
    fun deleteByLocationId(locationId: Int): Completable
}
