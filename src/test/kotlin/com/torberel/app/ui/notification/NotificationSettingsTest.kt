/*
 * Checks the notification settings screen reached from the profile tab against the StandIns
 * backend. It covers which location the screen adopts, how its switch mutes and unmutes, and how a
 * location chosen in LocationChooserActivity feeds back to it. The view model's notificationsOn is
 * true and the switch checked while the location is muted, so a checked switch means its
 * notifications stop. Each toggle sends PATCH requests whose order and bodies are read back
 * through received. Mute state is also read straight from the backend by muted, so assertions
 * cover server state and not only what the screen shows.
 */
package com.torberel.app.ui.notification

import android.view.View
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.HomeApp
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.home.sensor
import com.torberel.app.ui.locations.chooser.LocationChooserActivity
import com.torberel.app.ui.locations.chooser.LocationChooserFragment
import com.torberel.app.ui.notification.settings.NotificationSettingsFragment
import com.torberel.app.ui.profile.openProfileTab
import com.torberel.app.ui.sensors.list.SensorsListFragment
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationSettingsTest : AppTest() {

    @Test
    fun mutingALocationStopsItsNotificationsAndUnmutingAlsoUnmutesEachSensor() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01")
        val pump = s.sensor(token, flat, "Pump", "AA:BB:CC:DD:EE:02")
        // The pump is muted on the server before the screen opens, so the later unmute has to
        // reach a sensor that was muted on its own.
        s.call("PATCH", "/api/v1/user/notification/sensor/$pump", mapOf("isMute" to true), token)

        val (_, settings) = openSettings()
        // No location chosen yet: the first one is adopted and its status read.
        assertTrue(idleUntil { settings.binding.tvLocation.text.toString() == "Flat" })
        // Adopting the first location stores both its id and its name in Preference, checked here
        // as one pair.
        assertEquals(flat to "Flat", Preference.notificationLocationId to Preference.notificationToolbar)
        assertTrue(idleUntil { settings.vm?.notificationsOn?.value == false })
        assertFalse(settings.switch().isChecked)
        assertEquals("Mute notifications", settings.binding.switchSectionOnOff.findViewById<TextView>(R.id.tvSwitchSectionTitle).text.toString())

        settings.switch().performClick()
        // Server state and view model are polled together, because both the PATCH and the state
        // update complete asynchronously after the click.
        assertTrue(idleUntil { muted(s, token, "location", flat) && settings.vm?.notificationsOn?.value == true })
        assertTrue(settings.switch().isChecked)
        // With the location muted, an event on its sensor must not appear in the notification list
        // at all, so results stays empty.
        s.backend.addEvent(boiler, 1_772_352_000, "malfunction", "", "Overload")
        assertEquals(0, s.call("GET", "/api/v1/notifications", token = token)!!.getAsJsonArray("results").size())

        // Switching back unmutes the location and every one of its sensors, one request each.
        settings.switch().performClick()
        assertTrue(idleUntil { !muted(s, token, "location", flat) && !muted(s, token, "sensor", pump) && settings.vm?.notificationsOn?.value == false })
        assertFalse(settings.switch().isChecked)
        // Exactly two location PATCHes, mute then unmute, in that order; a repeated request would
        // break the equality.
        assertEquals(listOf("""PATCH /api/v1/user/notification/location/$flat {"isMute":true}""",
            """PATCH /api/v1/user/notification/location/$flat {"isMute":false}"""),
            s.received("PATCH /api/v1/user/notification/location"))
        // Three sensor PATCHes in all: the one the test sent itself for the pump, plus one unmute
        // per sensor of the location, boiler and pump, sent by the screen.
        assertTrue(idleUntil { s.received("PATCH /api/v1/user/notification/sensor/").size == 3 })
        // The boiler was never muted yet still receives an unmute, so the screen unmutes every
        // sensor of the location, not only muted ones.
        assertTrue(s.received("PATCH /api/v1/user/notification/sensor/$boiler").single().endsWith("""{"isMute":false}"""))
        s.backend.addEvent(pump, 1_772_352_000, "malfunction", "", "Overload")
        // With the pump unmuted again, its new event is the single result.
        assertEquals(1, s.call("GET", "/api/v1/notifications", token = token)!!.getAsJsonArray("results").size())
    }

    @Test
    fun anotherLocationChosenForNotificationsShowsItsStatusAndItsSensors() = StandIns().use { s ->
        val token = s.signIn()
        s.location(token, "Flat")
        val cottage = s.location(token, "Cottage")
        s.sensor(token, cottage, "Pump", "AA:BB:CC:DD:EE:02")
        // The cottage starts muted, so once it is chosen the switch has to come up checked from
        // the cottage's own status read.
        s.call("PATCH", "/api/v1/user/notification/location/$cottage", mapOf("isMute" to true), token)
        val (app, settings) = openSettings()
        assertTrue(idleUntil { settings.binding.tvLocation.text.toString() == "Flat" })

        settings.binding.tvLocation.performClick()
        // The chooser is started as a separate activity; the test takes the intent Robolectric
        // recorded and builds that activity from it.
        val intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(LocationChooserActivity::class.java.name, intent.component?.className)
        assertEquals("notification", intent.getStringExtra("flow"))
        val chooser = Robolectric.buildActivity(LocationChooserActivity::class.java, intent).setup().get()
        val fragment = chooser.supportFragmentManager.findFragmentById(R.id.chooserContainer) as LocationChooserFragment
        val rv = fragment.binding.rvSelection
        assertTrue(idleUntil {
            // No window draws the list, so it is measured and laid out by hand on each poll; 4000
            // pixels of height leaves room for both location rows.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 4000)
            // Two rows, one for each location of the account: Flat and Cottage.
            rv.childCount == 2
        })
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvPickerItem) }
            .first { it.text.toString() == "Cottage" }.performClick()

        // The chooser's broadcast makes the screen show the new location and read its status.
        assertTrue(idleUntil { settings.binding.tvLocation.text.toString() == "Cottage" && settings.switch().isChecked })
        assertTrue(s.received("GET /api/v1/user/notification/location/$cottage").isNotEmpty())

        // Its sensors are listed from the sensors row.
        settings.binding.sectionSensors.performClick()
        val list = app.open<SensorsListFragment>(R.id.listSensorsFragment)
        // The list must be limited to the chosen location: only Pump, fetched with the cottage as
        // the location query.
        assertTrue(idleUntil { list.viewModel.sensors.value?.map { it.name } == listOf("Pump") })
        assertTrue(s.received("GET /api/v1/sensors?location=$cottage").isNotEmpty())
    }

    /**
     * Profile tab, then its notifications row; returns the host as well as the settings fragment,
     * since tests also need its activity and navigation.
     */
    private fun openSettings(): Pair<HomeApp, NotificationSettingsFragment> {
        val app = openProfileTab()
        tapRow(app.screen<com.torberel.app.ui.profile.ProfileFragment>().binding.sectionNotifications)
        return app to app.open(R.id.notificationFragmentSettings)
    }

    private fun NotificationSettingsFragment.switch() =
        binding.switchSectionOnOff.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.sectionSwitch)

    /**
     * Reads isMute from the backend for a location or a sensor, so tests see the server's state
     * rather than the screen's.
     */
    private fun muted(s: StandIns, token: String, kind: String, id: Int) =
        s.call("GET", "/api/v1/user/notification/$kind/$id", token = token)!!.get("isMute").asBoolean
}
