/*
 * Exercises the sensor settings screen and its editor screens against the in-memory backend. The
 * tests list a location's sensors and open one, edit phase, name, voltage, power factor, idle
 * current and wire type, save the connection schedule, and check that invalid input is refused.
 * Each edit follows one cycle: tap a settings row, wait for the editor to show the stored value,
 * type a new one and save. The test then reads the settings binding again with settings() and
 * waits for the new value. Each test ends by reading the sensor back from the backend and counting
 * the requests the app made.
 */
package com.torberel.app.ui.sensors.settings

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.locations.detail.LocationDetailFragment
import com.torberel.app.ui.locations.pickInWheel
import com.torberel.app.ui.locations.screen
import com.torberel.app.ui.locations.tap
import com.torberel.app.ui.sensors.change_idle_current.ChangeIdleCurrent
import com.torberel.app.ui.sensors.change_power_factor.ChangePowerFactorFragment
import com.torberel.app.ui.sensors.change_sensor_name.ChangeSensorNameFragment
import com.torberel.app.ui.sensors.change_voltage.ChangeVoltageFragment
import com.torberel.app.ui.sensors.list.SensorsListFragment
import com.torberel.app.ui.sensors.schedule.ScheduleFragment
import com.torberel.app.ui.sensors.sensor_setting.SensorSettingFragment
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SensorSettingTest : AppTest() {

    /**
     * Takes the settings screen currently on top without navigating, unlike openFor, which
     * navigates there with a sensor id.
     */
    private fun SensorApp.settings() = open<SensorSettingFragment>(R.id.sensorSettingFragment).binding

    @Test
    fun theSensorsOfALocationAreListedAndOneOpensItsSettings() = StandIns().use { s ->
        val token = s.signIn()
        val place = s.location(token, "Home")
        s.newSensor(token, place, "Boiler", "00:14:85:A8:04:28")
        val fridge = s.newSensor(token, place, "Fridge", "00:14:85:A8:04:29")
        val app = startSensorApp()
        app.home.navigate(R.id.locationsDetailFragment, bundleOf("locationId" to place))
        tapRow(app.open<LocationDetailFragment>(R.id.locationsDetailFragment).binding.sectionSensors)

        val list = app.open<SensorsListFragment>(R.id.listSensorsFragment).binding
        lateinit var rows: List<View>
        // Three rows for two sensors: one row has no tvSectionTitle and is skipped by mapNotNull.
        // The backend lists a location's sensors in id order, so Boiler comes first.
        assertTrue(idleUntil { list.rvSensors.rows().also { rows = it }.size == 3 })
        val names = rows.mapNotNull { it.findViewById<TextView>(R.id.tvSectionTitle)?.text?.toString() }
        assertEquals(listOf("Boiler", "Fridge"), names)
        assertFalse(list.emptyState.visibility == View.VISIBLE)
        // rows[1] is the Fridge row, as the name check below confirms, so the row without a title
        // follows both sensors.
        tapRow(rows[1])

        val settings = app.settings()
        assertTrue(idleUntil { settings.sectionSensoreName.getProperty() == "Fridge" })
        // These are the defaults newSensor and the backend give a sensor: 220 V and phase 1 from
        // the create request, cable wire, power factor 1.0, and idle current 0.0 from
        // loadCurrentOff. The connection period of 390 minutes is shown as 06:30, since 6 times 60
        // plus 30 is 390.
        assertEquals("220", settings.sectionVoltage.getProperty())
        assertEquals("1", settings.sectionPhase.getProperty())
        assertEquals("Cable", settings.sectionWireType.getProperty())
        assertEquals("1.0", settings.sectionPowerFactor.getProperty())
        assertEquals("0.0", settings.sectionIdleCurrent.getProperty())
        assertEquals("06:30", settings.sectionSchedule.getProperty())
        // The list is fetched with the location as a query parameter, and the tapped sensor is
        // fetched by its own id.
        assertTrue(s.backend.requests().any { it.startsWith("GET /api/v1/sensors?") && it.contains("location=$place") })
        assertTrue(s.backend.requests().any { it.startsWith("GET /api/v1/sensors/$fridge") })
    }

    @Test
    fun phaseNameVoltagePowerFactorIdleCurrentAndWireTypeReachTheServerAndShowOnReturn() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        val app = startSensorApp()
        var settings = app.openFor<SensorSettingFragment>(R.id.sensorSettingFragment, id).binding
        assertTrue(idleUntil { settings.sectionSensoreName.getProperty() == "Boiler" })
        // After a phase change, the screens opened next stay open until they save.
        tapRow(settings.sectionPhase)
        app.activity.pickInWheel { it == "3" }
        assertTrue(idleUntil { settings.sectionPhase.getProperty() == "3" })

        tapRow(settings.sectionSensoreName)
        val name = app.open<ChangeSensorNameFragment>(R.id.changeSensorNameFragment).binding
        // The wait ensures the field holds the loaded name before the test replaces it.
        assertTrue(idleUntil { name.fieldSensorName.text == "Boiler" })
        name.fieldSensorName.text = "Kitchen boiler"
        assertTrue(name.toolbar.btnAction.isClickable)
        name.toolbar.btnAction.performClick()
        // The settings binding is read again after each save, before its row is checked.
        settings = app.settings()
        assertTrue(idleUntil { settings.sectionSensoreName.getProperty() == "Kitchen boiler" })

        tapRow(settings.sectionVoltage)
        val voltage = app.open<ChangeVoltageFragment>(R.id.changeVoltageFragment).binding
        assertTrue(idleUntil { voltage.fieldVoltage.text == "220" })
        voltage.fieldVoltage.text = "230"
        voltage.toolbar.btnAction.performClick()
        settings = app.settings()
        assertTrue(idleUntil { settings.sectionVoltage.getProperty() == "230" })

        tapRow(settings.sectionPowerFactor)
        val factor = app.open<ChangePowerFactorFragment>(R.id.changeSensorPowerFactorFragment).binding
        assertTrue(idleUntil { factor.fieldPowerFactor.text == "1.0" })
        factor.fieldPowerFactor.text = "0.85"
        factor.toolbar.btnAction.performClick()
        settings = app.settings()
        assertTrue(idleUntil { settings.sectionPowerFactor.getProperty() == "0.85" })

        tapRow(settings.sectionIdleCurrent)
        val idle = app.open<ChangeIdleCurrent>(R.id.changeSensorIdleCurrent).binding
        assertTrue(idleUntil { idle.fieldIdleCurrent.text == "0.0" })
        idle.fieldIdleCurrent.text = "1.5"
        idle.toolbar.btnAction.performClick()
        settings = app.settings()
        assertTrue(idleUntil { settings.sectionIdleCurrent.getProperty() == "1.5" })

        // The phase wheel opens at the sensor's phase: confirmed unturned, it keeps 3.
        tapRow(settings.sectionPhase)
        // The confirm button is tapped directly, with no wheel turn, to keep the phase as it is.
        tap(app.activity.screen<WheelPickerDialog>().requireView().findViewById(R.id.btnConfirm))
        tapRow(settings.sectionWireType)
        app.activity.pickInWheel { it == "Single wire" }
        assertTrue(idleUntil { settings.sectionWireType.getProperty() == "Single wire" })

        val stored = s.sensorOf(token, id)
        assertEquals("Kitchen boiler", stored.get("name").asString)
        assertEquals(230, stored.get("voltage").asInt)
        assertEquals(3, stored.get("phase").asInt)
        assertEquals(0.85, stored.get("powerFactor").asDouble, 1e-9)
        // The idle current is stored in the sensor's settings under loadCurrentOff, not at the top
        // level.
        assertEquals(1.5, stored.getAsJsonObject("settings").get("loadCurrentOff").asDouble, 1e-9)
        // The wheel's Single wire label is stored as the code wire.
        assertEquals("wire", stored.get("wireType").asString)
        // Seven PATCHes: phase when picked, name, voltage, power factor, idle current, phase again
        // when confirmed unturned, and wire type. So confirming an unchanged wheel still sends a
        // request. The space after the id keeps a longer id, or a path such as archive, from being
        // counted.
        assertEquals(7, s.backend.requests().count { it.startsWith("PATCH /api/v1/sensors/$id ") })
    }

    @Test
    fun theConnectionPeriodAndOnOffSyncAreSavedFromTheSchedule() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        val app = startSensorApp()
        var settings = app.openFor<SensorSettingFragment>(R.id.sensorSettingFragment, id).binding
        assertTrue(idleUntil { settings.sectionSchedule.getProperty() == "06:30" })

        tapRow(settings.sectionSchedule)
        val schedule = app.open<ScheduleFragment>(R.id.scheduleFragment).binding
        // The picker opens at the stored 390 minutes. switchDisableSync works opposite to
        // isSyncByOnOffEvent: it is checked while the stored flag is false, and unchecking it
        // saves true.
        assertEquals("6 hours 30 min", schedule.timePicker.displayedValues[schedule.timePicker.value])
        assertTrue(schedule.switchDisableSync.isChecked)
        schedule.timePicker.value = schedule.timePicker.displayedValues.indexOf("1 hour 30 min")
        schedule.switchDisableSync.isChecked = false
        schedule.btnSave.performClick()

        settings = app.settings()
        assertTrue(idleUntil { settings.sectionSchedule.getProperty() == "01:30" })
        val stored = s.sensorOf(token, id).getAsJsonObject("settings")
        // 1 hour 30 min is saved as 90 minutes and shown on the settings row as 01:30.
        assertEquals(90, stored.get("connectionPeriod").asInt)
        assertTrue(stored.get("isSyncByOnOffEvent").asBoolean)
    }

    @Test
    fun unchangedEmptyOrOutOfRangeValuesKeepSaveOff() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        val app = startSensorApp()
        val settings = app.openFor<SensorSettingFragment>(R.id.sensorSettingFragment, id).binding
        assertTrue(idleUntil { settings.sectionSensoreName.getProperty() == "Boiler" })

        tapRow(settings.sectionSensoreName)
        val name = app.open<ChangeSensorNameFragment>(R.id.changeSensorNameFragment).binding
        assertTrue(idleUntil { name.fieldSensorName.text == "Boiler" })
        // Save stays off while the name equals the stored one, and stays off when the name is
        // emptied.
        assertFalse(name.toolbar.btnAction.isClickable)
        name.fieldSensorName.text = ""
        assertFalse(name.toolbar.btnAction.isClickable)
        // navigateUp leaves the editor without saving, and the next row is tapped on the settings
        // screen underneath.
        app.home.navigateUp()

        tapRow(app.settings().sectionVoltage)
        val voltage = app.open<ChangeVoltageFragment>(R.id.changeVoltageFragment).binding
        assertTrue(idleUntil { voltage.fieldVoltage.text == "220" })
        // 1001 is one above the upper end of the 1 to 1000 range shown in the error.
        voltage.fieldVoltage.text = "1001"
        assertFalse(voltage.toolbar.btnAction.isClickable)
        assertEquals("Voltage is out of range (1...1000)", voltage.root.findViewById<TextView>(R.id.error).text.toString())
        app.home.navigateUp()

        tapRow(app.settings().sectionIdleCurrent)
        val idle = app.open<ChangeIdleCurrent>(R.id.changeSensorIdleCurrent).binding
        // 6 is above the 0 to 5 range, so save stays off and the range is shown.
        idle.fieldIdleCurrent.text = "6"
        assertFalse(idle.toolbar.btnAction.isClickable)
        assertEquals("Is out of range (0...5)", idle.root.findViewById<TextView>(R.id.error).text.toString())
        app.home.navigateUp()

        tapRow(app.settings().sectionPowerFactor)
        val factor = app.open<ChangePowerFactorFragment>(R.id.changeSensorPowerFactorFragment).binding
        // 1.2 is above the 0.1 to 1 range allowed for power factor.
        factor.fieldPowerFactor.text = "1.2"
        assertFalse(factor.toolbar.btnAction.isClickable)
        assertEquals("Power Factor is out of range (0.1...1)", factor.root.findViewById<TextView>(R.id.error).text.toString())

        // None of the refused edits reached the backend: no PATCH was sent for any sensor.
        assertTrue(s.backend.requests().none { it.startsWith("PATCH /api/v1/sensors/") })
    }
}
