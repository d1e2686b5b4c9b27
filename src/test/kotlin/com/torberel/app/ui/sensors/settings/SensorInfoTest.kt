/*
 * Checks a sensor's information screens against the in-memory backend. It covers the About screen
 * and how it follows data the sensor reports live, the logs list built from reported events, and
 * the mute switch for one sensor's notifications. Each test signs in, creates a Boiler sensor in a
 * Home location and starts the app before opening the screen under test.
 */
package com.torberel.app.ui.sensors.settings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.signIn
import com.torberel.app.ui.sensors.about.AboutFragment
import com.torberel.app.ui.sensors.detail.SensorDetailFragment
import com.torberel.app.ui.sensors.logs.SensorLogsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SensorInfoTest : AppTest() {

    @Test
    fun aboutShowsTheSensorsHardwareAndFollowsWhatItReportsLive() = StandIns().use { s ->
        val token = s.signIn()
        val place = s.location(token, "Home")
        val id = s.newSensor(token, place, "Boiler", "00:14:85:A8:04:28")
        // The data is seeded before the app starts, so the first load already carries battery,
        // version, MCU, IP and the manufacturer record.
        s.backend.reportData(id, mapOf("battery" to 80, "version" to "2.1.0", "mcu" to "ESP32", "internalIp" to "10.0.0.7",
            "manufacturerRecord" to mapOf("modelNumber" to "TB-3", "manufacturedAt" to "2024-03-05T14:30:00Z")))
        val app = startSensorApp()
        app.home.navigate(R.id.detailSensorFragment, bundleOf("location" to place, "sensorId" to id))
        val detail = app.open<SensorDetailFragment>(R.id.detailSensorFragment)
        // About is opened only once the detail view model holds en-US, the date format the backend
        // gives every new account.
        assertTrue(idleUntil { detail.viewModel.dateFormat.value == "en-US" })
        val about = app.openFor<AboutFragment>(R.id.aboutFragment, id).binding

        fun shown() = listOf(about.sensorNameInfo, about.batteryLevelInfo, about.macAddressInfo, about.ipAddressInfo,
            about.mcuInfo, about.wifiInfo, about.hardwareVersionInfo, about.manufacturedAtInfo).map { it.text.toString() }
        val expected = listOf("Boiler", "80%", "00:14:85:A8:04:28", "10.0.0.7", "ESP32", "2.1.0", "TB-3", "Mar 5, 2024 at 2:30 PM")
        // The wait's result is not asserted. The assertEquals after it fails with both lists
        // printed if the screen never matched.
        idleUntil { shown() == expected }
        assertEquals(expected, shown())

        // The battery drops and the firmware is updated: the location socket brings both in.
        s.backend.reportData(id, mapOf("battery" to 35, "version" to "2.2.0"))
        // Index 1 is the battery field and index 5 the wifiInfo field, which shows the reported
        // version. Both values arrive in one socket push, so once the battery reads 35% the
        // version is checked without another wait.
        assertTrue(idleUntil { shown()[1] == "35%" })
        assertEquals("2.2.0", shown()[5])
        // Another sensor of the location reporting leaves this one's screen as it is.
        val other = s.newSensor(token, place, "Fridge", "00:14:85:A8:04:29")
        s.backend.reportData(other, mapOf("battery" to 5))
        // The predicate never holds, so this only lets the app run for a second. That gives a
        // wrong update from the other sensor time to appear before the check.
        idleUntil(1_000) { false }
        assertEquals(listOf("Boiler", "35%"), shown().take(2))
    }

    @Test
    fun theLogsListTheSensorsReportsWithWorkTimeAsAValue() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        // 2024-03-05 12:00 UTC is 14:00 in Kyiv, the location's zone.
        s.backend.addEvent(id, 1_709_640_000, "work_time", "3600", "Worked")
        s.backend.addEvent(id, 1_709_640_060, "power_on", null, "Sensor switched on")
        val app = startSensorApp()
        val logs = app.openFor<SensorLogsFragment>(R.id.logsFragment, id).binding

        lateinit var rows: List<View>
        assertTrue(idleUntil { logs.rvLogs.rows().also { rows = it }.size == 2 })
        val shown = rows.map { it.findViewById<TextView>(R.id.tvSectionTitle).text.toString() to it.findViewById<TextView>(R.id.tvSectionProperty).text.toString() }
        // The logs are listed newest first. The work-time row is titled Work time rather than with
        // its message, Worked, and its value 3600 gains an s suffix. The power-on row shows its
        // message and an empty value.
        assertEquals(listOf("03-05 14:01 - Sensor switched on" to "", "03-05 14:00 - Work time" to "3600s"), shown)
        assertTrue(s.backend.requests().any { it.startsWith("GET /api/v1/sensors/$id/reports/logs") })
    }

    @Test
    fun oneSensorsNotificationsAreMutedAndUnmuted() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        val app = startSensorApp()
        // No destination of the graphs leads here; the screen is shown as a fragment of the activity.
        val screen = SensorNotificationSettingsFragment().apply { arguments = bundleOf("sensorId" to id) }
        // commitNow runs the transaction at once, so the fragment's view exists before its binding
        // is read below.
        app.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val binding = screen.binding
        val switch = binding.switchSectionOnOff.findViewById<SwitchCompat>(R.id.sectionSwitch)
        // Reads the mute state straight from the backend, apart from anything the screen shows.
        fun muted() = s.call("GET", "/api/v1/user/notification/sensor/$id", token = token)!!.get("isMute").asBoolean

        // The sensor's mute state is asked for once the sensor has loaded; its answer sets the switch.
        assertTrue(idleUntil { screen.viewModel.notificationsOn.value == false })
        assertTrue(idleUntil { binding.toolbar.findViewById<TextView>(R.id.title).text.toString() == "Boiler" })
        // A new sensor is not muted, and the switch and notificationsOn both read false. After a
        // tap the backend holds isMute true and both read true, so checked means muted.
        assertEquals(false, switch.isChecked)

        switch.performClick()
        // Each answer sets the switch again, so the next tap waits for it.
        assertTrue(idleUntil { muted() && screen.viewModel.notificationsOn.value == true })
        assertTrue(switch.isChecked)
        switch.performClick()
        assertTrue(idleUntil { !muted() && screen.viewModel.notificationsOn.value == false })
        assertEquals(false, switch.isChecked)
        // Exactly two PATCH bodies, in order, show that each tap sent one request. substringAfter
        // drops the method and path along with the opening brace, which is then put back.
        assertEquals(listOf("{\"isMute\":true}", "{\"isMute\":false}"),
            s.backend.requests().filter { it.startsWith("PATCH /api/v1/user/notification/sensor/$id") }.map { it.substringAfter(" {").let { b -> "{$b" } })
    }
}
