/*
 * Room access to User rows: a live list, a blocking read, a replacing insert and a clear; the last
 * three run on the calling thread.
 */
package com.torberel.app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torberel.app.database.entity.User
import io.reactivex.Flowable

@Dao
interface UserDao {
    @Query("SELECT * FROM User")
    fun queryFlow(): Flowable<List<User>>

    @Query("SELECT * FROM User")
    fun queryAll(): List<User>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: User)

    @Query("DELETE FROM User")
    fun deleteAll()

}
