package com.torberel.app.ui.notification

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.home.homeHost
import com.torberel.app.ui.home.sensor
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationFeedTest : AppTest() {

    @Test
    fun theFeedShowsTheNotificationsOfMyLocationsGroupedByDay() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)
        val cottage = s.location(token, "Cottage")
        s.backend.addEvent(s.sensor(token, cottage, "Pump", "AA:BB:CC:DD:EE:02"), utc(2026, 3, 1, 7, 0), "malfunction", "", "Leak")
        s.backend.addEvent(boiler, utc(2026, 3, 1, 8, 5), "malfunction", "5", "Overload")
        s.backend.addEvent(boiler, utc(2026, 3, 1, 12, 30), "malfunction", "", "Went offline")
        s.backend.addEvent(boiler, utc(2026, 3, 2, 7, 0), "malfunction", "", null)

        val feed = openFeed()

        // Newest first, a header per day (Kyiv time), and the account's en-US format gives 12-hour times.
        val expected = listOf(
            "02.03.2026",
            "Boiler | Boiler: malfunction | Flat | 9:00 am",
            "01.03.2026",
            "Boiler | Boiler: Went offline | Flat | 2:30 pm",
            "Boiler | Boiler: Overload | Flat | 10:05 am",
            "Pump | Pump: Leak | Cottage | 9:00 am"
        )
        // The rows are bound again on the next frame once the account's format arrives.
        idleUntil { feed.rows() == expected }
        assertEquals(expected, feed.rows())
        assertTrue(s.received("GET /api/v1/notifications?limit=20&offset=0").isNotEmpty())
        assertTrue(s.received("GET /api/v1/users/profile/settings").isNotEmpty())

        // A deleted location takes its notifications with it: the next refresh shows the rest.
        s.call("DELETE", "/api/v1/locations/$cottage", token = token)
        feed.pullToRefresh()
        assertTrue(idleUntil { feed.rows() == expected.dropLast(1) })
    }

    @Test
    fun anEmptyFeedThenPullToRefreshFromTheFirstPageAndPagingOnScroll() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01")
        val feed = openFeed()
        assertTrue(idleUntil { feed.binding.emptyState.visibility == View.VISIBLE })
        assertEquals(View.GONE, feed.binding.rvNotification.visibility)

        // 25 notifications on one day arrive; pulling to refresh loads the first page of 20 and the
        // list asks for the next page (offset 20) once its end is in view.
        repeat(25) { s.backend.addEvent(boiler, utc(2026, 3, 1, 8, it), "overload", "$it", "Overload $it") }
        feed.pullToRefresh()
        assertTrue(idleUntil { feed.rows().size == 26 })
        assertEquals(View.VISIBLE, feed.binding.rvNotification.visibility)
        assertEquals(View.GONE, feed.binding.emptyState.visibility)
        assertEquals("Boiler | Boiler: Overload 24 | Flat | 10:24 am", feed.rows()[1])
        assertEquals("Boiler | Boiler: Overload 0 | Flat | 10:00 am", feed.rows().last())
        assertEquals(1, s.received("GET /api/v1/notifications?limit=20&offset=20").size)

        // After paging, a refresh starts again from the first page, so a new notification shows on top.
        s.backend.addEvent(boiler, utc(2026, 3, 2, 9, 0), "malfunction", "", "Back online")
        feed.pullToRefresh()
        assertTrue(idleUntil { feed.rows().take(2) == listOf("02.03.2026", "Boiler | Boiler: Back online | Flat | 11:00 am") })
        assertEquals(3, s.received("GET /api/v1/notifications?limit=20&offset=0").size)
        assertTrue(idleUntil { !feed.binding.swipeRefresh.isRefreshing })
    }

    private fun utc(y: Int, m: Int, d: Int, h: Int, min: Int) = LocalDateTime.of(y, m, d, h, min).toEpochSecond(ZoneOffset.UTC)

    /** Starts the app on home and taps the bottom bar's notifications tab. */
    private fun openFeed(): NotificationFragment {
        val activity = startAtHome()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navNotification
        var feed: NotificationFragment? = null
        assertTrue(idleUntil {
            feed = activity.homeHost()?.childFragmentManager?.primaryNavigationFragment as? NotificationFragment
            feed?.view != null
        })
        return feed!!
    }

    /** What the list shows, row by row: a header's date, or a notification's name | text | location | time. */
    private fun NotificationFragment.rows(): List<String> {
        val rv = binding.rvNotification
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 20000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map { row ->
            if (row is TextView) row.text.toString()
            else listOf(R.id.tvDeviceName, R.id.tvSensorStatus, R.id.tvDeviceLocation, R.id.tvTime)
                .joinToString(" | ") { row.findViewById<TextView>(it).text }
        }
    }

    /** The swipe gesture's end: the layout tells its listener, as a finished pull does. */
    private fun NotificationFragment.pullToRefresh() {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        binding.swipeRefresh.isRefreshing = true
        (field.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
