/*
 * Room database over the ten entity tables listed below, with one abstract DAO accessor per entity
 * that Room implements. DbConverter is registered at database level, so its type conversions apply
 * to every entity and DAO query.
 */
package com.torberel.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.torberel.app.database.dao.EventsDao
import com.torberel.app.database.dao.InvitedUserDao
import com.torberel.app.database.dao.LocationDao
import com.torberel.app.database.dao.NotificationDao
import com.torberel.app.database.dao.RateIntervalDao
import com.torberel.app.database.dao.ReportDao
import com.torberel.app.database.dao.SampleDao
import com.torberel.app.database.dao.SensorDao
import com.torberel.app.database.dao.UserDao
import com.torberel.app.database.dao.WifiDao
import com.torberel.app.database.entity.Events
import com.torberel.app.database.entity.InvitedUserEntity
import com.torberel.app.database.entity.Location
import com.torberel.app.database.entity.Notification
import com.torberel.app.database.entity.RateInterval
import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.SampleEntity
import com.torberel.app.database.entity.Sensor
import com.torberel.app.database.entity.User
import com.torberel.app.database.entity.WifiEntity
import com.torberel.app.database.mapper.DbConverter

/**
 * Room checks this version against the one stored on the device when it opens the database. Any
 * entity schema change needs a higher number, and a raised number without a matching migration or
 * a destructive fallback on the builder makes opening fail.
 */
@Database(
    entities = [Location::class, InvitedUserEntity::class,
        Sensor::class, WifiEntity::class, SampleEntity::class, RateInterval::class,
        Notification::class, Events::class, User::class, Report::class],
    version = 22
)
@TypeConverters(DbConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao
    abstract fun invitedUserDao(): InvitedUserDao
    abstract fun sensorDao(): SensorDao
    abstract fun wifiDao(): WifiDao
    abstract fun sampleDao(): SampleDao
    abstract fun rateIntervalDao(): RateIntervalDao
    abstract fun notificationDao(): NotificationDao
    abstract fun eventsDao(): EventsDao
    abstract fun userDao(): UserDao
    abstract fun reportDao(): ReportDao
}
