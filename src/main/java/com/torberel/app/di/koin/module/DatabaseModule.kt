/*
 * Registers a Koin module that builds a single Room database and exposes each of its DAOs as its
 * own singleton. Every DAO definition resolves the database through get(), so the first DAO
 * requested triggers the database build and later requests reuse that instance.
 */
package com.torberel.app.di.koin.module

import androidx.room.Room
import com.torberel.app.database.AppDatabase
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
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule =
    module {
        // Built only on first resolution. androidApplication() needs Koin started with an Android
        // context, or resolving this fails.
        single<AppDatabase> {
            Room
                .databaseBuilder(
                    androidApplication(),
                    AppDatabase::class.java,
                    "default_app_db",
                ).build()
        }

        // Each DAO comes from the shared AppDatabase, so all DAOs here work against the same
        // database file.
        single<SampleDao> {
            val db = get<AppDatabase>()
            db.sampleDao()
        }

        single<UserDao> {
            val db = get<AppDatabase>()
            db.userDao()
        }

        single<LocationDao> {
            val db = get<AppDatabase>()
            db.locationDao()
        }

        single<SensorDao> {
            val db = get<AppDatabase>()
            db.sensorDao()
        }

        single<ReportDao> {
            val db = get<AppDatabase>()
            db.reportDao()
        }

        single<RateIntervalDao> {
            val db = get<AppDatabase>()
            db.rateIntervalDao()
        }

        single<WifiDao> {
            val db = get<AppDatabase>()
            db.wifiDao()
        }

        single<InvitedUserDao> {
            val db = get<AppDatabase>()
            db.invitedUserDao()
        }

        single<NotificationDao> {
            val db = get<AppDatabase>()
            db.notificationDao()
        }

        // Like the others, this DAO is created once and then cached for the life of the Koin
        // container.
        single<EventsDao> {
            val db = get<AppDatabase>()
            db.eventsDao()
        }
    }
