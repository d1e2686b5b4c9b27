package com.torberel.app.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.ui.locations.chooser.LocationChooserActivity
import com.torberel.app.ui.locations.chooser.LocationChooserFragment
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LocationChooserTest : AppTest() {

    @Test
    fun choosingAnotherLocationSwitchesTheHomeList() = StandIns().use { s ->
        val token = s.signIn()
        // The returned ids are used in the request paths below and are compared with
        // Preference.homeLocationId.
        val flat = s.location(token, "Flat")
        val cottage = s.location(token, "Cottage")
        // The tiles below expect 1.5 kW to be shown as "1.5 kWh" and 0.5 kW as "500.0 Wh".
        s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)
        s.sensor(token, cottage, "Pump", "AA:BB:CC:DD:EE:02", kw = 0.5)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        // Only Flat's Boiler tile shows before any choice is made, so Flat is the home location at
        // the start.
        assertTrue(idleUntil { activity.home()?.tiles() == listOf("Boiler" to "1.5 kWh") })
        val home = activity.home()!!

        // Robolectric records the started activity but does not launch it, so the test reads the
        // intent and builds the chooser from it.
        home.binding.toolbar.findViewById<TextView>(R.id.title).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LocationChooserActivity::class.java.name, intent.component?.className)
        // Pausing here and resuming at 51 lets the home screen reload on return, as it would after
        // a real trip to the chooser.
        main.pause()
        val chooser = Robolectric.buildActivity(LocationChooserActivity::class.java, intent).setup().get()
        val rows = rowsOf(chooser)
        // Rows come in creation order. The tick sits on Flat, the current home location.
        assertTrue(idleUntil { rows().map { it.first } == listOf("Flat", "Cottage") })
        assertEquals(listOf(true, false), rows().map { it.second })

        // The third element of the row is its name view, and clicking it makes the choice.
        rows().first { it.first == "Cottage" }.third.performClick()
        assertTrue(chooser.isFinishing)
        // A choice stores both the id and the name shown in the toolbar.
        assertEquals(cottage to "Cottage", Preference.homeLocationId to Preference.homeToolbar)
        main.resume()
        assertTrue(idleUntil { home.tiles() == listOf("Pump" to "500.0 Wh") })
        assertEquals("Cottage", home.binding.toolbar.findViewById<TextView>(R.id.title).text.toString())
        // These two requests show that the home screen now loads Cottage's sensors and listens on
        // Cottage's socket.
        assertTrue(s.received("GET /api/v1/sensors?location=$cottage").isNotEmpty())
        assertTrue(s.received("WS /ws/locations/$cottage").isNotEmpty())
    }

    @Test
    fun theNotificationFlowKeepsItsOwnLocationAndLeavesHomeAlone() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val cottage = s.location(token, "Cottage")
        // The two preferences hold different values, so the test can tell which one the
        // notification flow reads and writes.
        Preference.homeLocationId = flat
        Preference.notificationLocationId = cottage
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationChooserActivity::class.java)
            .putExtra("flow", "notification")
        val chooser = Robolectric.buildActivity(LocationChooserActivity::class.java, intent).setup().get()
        val rows = rowsOf(chooser)
        // The tick follows notificationLocationId (Cottage), not the home location (Flat).
        assertTrue(idleUntil { rows().map { it.first to it.second } == listOf("Flat" to false, "Cottage" to true) })

        rows().first { it.first == "Flat" }.third.performClick()
        assertEquals(flat to "Flat", Preference.notificationLocationId to Preference.notificationToolbar)
        // Choosing here leaves the home id at Flat, and the home toolbar name stays unset.
        assertEquals(flat, Preference.homeLocationId)
        assertEquals("", Preference.homeToolbar)
    }

    /** The chooser's rows: location name, whether it is ticked, and the view to tap. */
    private fun rowsOf(chooser: LocationChooserActivity): () -> List<Triple<String, Boolean, View>> = {
        val fragment = chooser.supportFragmentManager.findFragmentById(R.id.chooserContainer) as LocationChooserFragment
        val rv = fragment.binding.rvSelection
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            // Only rows that have been laid out are children of the recycler, which is why the
            // fixed 1080×4000 measure and layout above run on every call.
            val name = it.findViewById<TextView>(R.id.tvPickerItem)
            // A visible tick marks the chosen location. The name view is returned as the view to
            // tap.
            Triple(name.text.toString(), it.findViewById<View>(R.id.ivTick).visibility == View.VISIBLE, name)
        }
    }
}
