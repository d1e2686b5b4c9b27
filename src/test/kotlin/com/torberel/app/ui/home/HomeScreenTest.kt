package com.torberel.app.ui.home

import android.view.View
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.nav
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.home.adapter.ElementAdder
import com.torberel.app.ui.home.adapter.HomeAdapter
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class HomeScreenTest : AppTest() {

    @Test
    fun homeShowsTheSensorsOfTheHomeLocationWithTheirReadingsAndTheTotal() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        // 0.25 shows as 250.0 Wh and 1.5 as 1.5 kWh; Home asks with ordering=-consumption, so
        // Boiler comes first.
        s.sensor(token, flat, "Lamp", "AA:BB:CC:DD:EE:01", kw = 0.25)
        s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:02", kw = 1.5)

        val activity = startAtHome()
        assertTrue(idleUntil { activity.home()?.tiles()?.size == 2 })
        val home = activity.home()!!

        assertEquals(listOf("Boiler" to "1.5 kWh", "Lamp" to "250.0 Wh"), home.tiles())
        // Both are reporting, so both are on: their tiles show an uptime, not "Turned off".
        val rv = home.binding.rvHome
        // mapNotNull skips children without tvUptime, so a laid-out add-sensor tile does not
        // count.
        assertEquals(listOf("Uptime: 1sec", "Uptime: 1sec"),
            (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tvUptime)?.text?.toString() })
        assertEquals("Flat", home.binding.toolbar.findViewById<TextView>(R.id.title).text.toString())
        // The total is the sum of both readings: 0.25 + 1.5 = 1.75 kWh.
        assertTrue(idleUntil { home.binding.tvTotalConsumption.text.toString() == "Total: 1.75 kWh, $0.0" })
        // The location Home shows is kept as the home location.
        assertEquals(flat, Preference.homeLocationId)
        assertTrue(s.received("GET /api/v1/sensors?location=$flat&ordering=-consumption").isNotEmpty())
        assertTrue(s.received("WS /ws/locations/$flat?token=$token").isNotEmpty())

        // The owner gets the add-sensor tile last; it opens the QR scanner for the home location.
        val adapter = home.binding.rvHome.adapter as HomeAdapter
        assertTrue(idleUntil { adapter.elements.lastOrNull() is ElementAdder })
        // Called only to measure and lay out the list, so the add-sensor tile exists as the last
        // child before it is clicked.
        home.tiles()
        home.binding.rvHome.getChildAt(home.binding.rvHome.childCount - 1).performClick()
        assertTrue(idleUntil { activity.nav.currentDestination?.id == R.id.zxingQrFragment })
        // The scanner is opened for the location Home shows, which is passed as locationId.
        assertEquals(flat, activity.nav.currentBackStackEntry?.arguments?.getInt("locationId"))
    }

    @Test
    fun sortAndFilterChosenInThePickerAreSentAndKeptInPreference() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        s.sensor(token, flat, "Lamp", "AA:BB:CC:DD:EE:01", kw = 0.25)
        s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:02", kw = 1.5)
        // No kw, so Spare never reports: it is inactive and has no consumption.
        s.sensor(token, flat, "Spare", "AA:BB:CC:DD:EE:03")
        val activity = startAtHome()
        assertTrue(idleUntil { activity.home()?.tiles()?.size == 3 })
        val home = activity.home()!!

        home.binding.btnSort.performClick()
        assertTrue(activity.tapPickerRow("Lowest consumption"))
        // Lowest consumption reverses Home's order: Spare with no reading, then Lamp at 0.25, then
        // Boiler at 1.5.
        assertTrue(idleUntil { home.tiles().map { it.first } == listOf("Spare", "Lamp", "Boiler") })
        assertEquals("Lowest consumption", home.binding.tvSort.text.toString())
        // The sort is kept both as its ordering key and as the picker index.
        assertEquals("consumption" to 1, Preference.sortSensor to Preference.sortSensorIndex)

        home.binding.btnFilter.performClick()
        assertTrue(activity.tapPickerRow("Inactive devices"))
        assertTrue(idleUntil { home.tiles().map { it.first } == listOf("Spare") })
        assertEquals("Only inactive", home.binding.tvFilter.text.toString())
        assertEquals("not_active" to 2, Preference.filterSensor to Preference.filterSensorIndex)
        // The filter is added to the kept ordering in the request, not sent in its place.
        assertTrue(s.received("GET /api/v1/sensors?location=$flat&ordering=consumption&status=not_active").isNotEmpty())

        // The next start asks with the kept choice.
        val before = s.received("GET /api/v1/sensors").size
        val again = startAtHome()
        assertTrue(idleUntil { s.received("GET /api/v1/sensors").size > before })
        // Every list request of the new start carries the kept ordering and status.
        assertTrue(s.received("GET /api/v1/sensors").drop(before).all { "ordering=consumption&status=not_active" in it })
        assertTrue(idleUntil { again.home()?.binding?.tvSort?.text.toString() == "Lowest consumption" })
    }

    @Test
    fun withNoLocationOrNoActiveSensorHomeShowsItsEmptyStates() = StandIns().use { s ->
        val token = s.signIn()
        Preference.homeLocationId = 9999 // kept from a location that is gone
        // Built directly, keeping the controller for the pause and resume below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(idleUntil { activity.home()?.binding?.emptyState?.visibility == View.VISIBLE })
        // The unknown id is replaced by -1, and the empty state is shown instead of the list.
        assertEquals(-1, Preference.homeLocationId)
        assertEquals(View.GONE, activity.home()!!.binding.rvHome.visibility)

        // A location whose only sensor has never reported: Home, back in front, asks for no sensors.
        val flat = s.location(token, "Flat")
        s.sensor(token, flat, "Spare", "AA:BB:CC:DD:EE:03")
        // Pausing and resuming brings Home back to the front, where it now finds flat.
        controller.pause().resume()
        val home = activity.home()!!
        assertTrue(idleUntil { home.binding.sensorsEmptyState.visibility == View.VISIBLE })
        assertEquals(flat, Preference.homeLocationId)
        assertEquals("No active sensors", home.binding.tvTotalConsumption.text.toString())
        // Across the whole test, no sensors request was made: a location with no active sensor is
        // shown empty without asking for its sensors.
        assertEquals(emptyList<String>(), s.received("GET /api/v1/sensors"))
    }
}
