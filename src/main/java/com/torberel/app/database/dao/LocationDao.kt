/*
 * Room access to the LocationEntity table holding Location rows. It mixes Rx methods that run on
 * subscription with plain ones that run at once on the calling thread.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.torberel.app.database.entity.Location
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface LocationDao {

    @Query("SELECT * FROM LocationEntity")
    fun queryFlow(): Flowable<List<Location>>

    /**
     * When no row has this id, the Single fails with Room's EmptyResultSetException instead of
     * emitting.
     */
    @Query("SELECT * FROM LocationEntity WHERE id = :locationId")
    fun getLocationById(locationId: Int): Single<Location>

    @Query("SELECT * FROM LocationEntity")
    fun queryAll(): List<Location>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(list: List<Location>): Completable

    /**
     * Unlike insertList, this and deleteAll execute immediately and block the caller.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: Location)

    @Query("DELETE FROM LocationEntity")
    fun deleteAll()

    @Query("DELETE FROM LocationEntity WHERE id = :locationId")
    fun deleteById(locationId: Int): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateItem(item: Location): Completable

}
