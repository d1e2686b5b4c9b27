/*
 * Stores one location through LocationDao and reads it back through both its Flowable query and
 * its by-id Single, so the mapping is checked in each direction. The DAO comes from the Koin
 * context that the manifest's App starts, which AppTest stops again after the test.
 */
package com.torberel.app.database

import com.torberel.app.database.dao.LocationDao
import com.torberel.app.database.entity.Location
import com.torberel.app.support.AppTest
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The database as databaseModule builds it, started by the manifest's App.
 */
class LocationDaoTest : AppTest() {

    /**
     * Resolved when the test instance is built, so Koin must already be running at that point.
     */
    private val dao: LocationDao = GlobalContext.get().get()

    /**
     * Only the id and name vary, so the expected value can be rebuilt for the comparison on its
     * own.
     */
    private fun location(id: Int, name: String) = Location(
        id, name, "Main street 1", "EUR", "Euro", "Europe/Berlin", "Europe/Berlin", 1f, 0.3f,
        2, 1, 3, "2024-01-01", 1, "home-wifi", "secret", "kW", "kW"
    )

    @Test
    fun storedLocationComesBackThroughFlowableAndSingle() {
        // blockingAwait makes the insert finish before either read starts.
        dao.insertList(listOf(location(7, "Home"))).subscribeOn(Schedulers.io()).blockingAwait()

        // The timeout fails the test after 10 s if the flow never emits, instead of hanging.
        val fromFlowable = dao.queryFlow().timeout(10, TimeUnit.SECONDS).blockingFirst()
        val fromSingle = dao.getLocationById(7).subscribeOn(Schedulers.io()).blockingGet()

        assertEquals(listOf(location(7, "Home")), fromFlowable)
        assertEquals(location(7, "Home"), fromSingle)
    }
}
