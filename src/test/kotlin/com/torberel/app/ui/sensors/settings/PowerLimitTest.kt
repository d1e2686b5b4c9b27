/*
 * Drives a sensor's power-limit screen end to end. Each test signs in on the in-memory backend,
 * creates a sensor named Boiler in a Home location, starts the app and reaches the limits screen
 * through the sensor's settings with limits(). Rows are read by laying the recycler view out with
 * rows(). Limit rows are told apart from the add row because only they hold an etMin field, and
 * addDraft taps the add row to get a new draft. The tests then check what the screen shows, which
 * requests reached the backend and what the backend now stores.
 */
package com.torberel.app.ui.sensors.settings

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.aigestudio.wheelpicker.WheelPicker
import com.torberel.app.R
import com.torberel.app.database.dictionary.Limit
import com.torberel.app.databinding.FragmentChangePowerLimitBinding
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.find
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.sensors.change_power_limit.ChangePowerLimitFragment
import com.torberel.app.ui.sensors.sensor_setting.SensorSettingFragment
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PowerLimitTest : AppTest() {

    /** Opens the sensor's settings, then its limits, once the sensor has loaded. */
    private fun SensorApp.limits(id: Int): FragmentChangePowerLimitBinding {
        val settings = openFor<SensorSettingFragment>(R.id.sensorSettingFragment, id).binding
        // Boiler is the name every test in this class gives its sensor, so this helper only fits
        // sensors so named.
        assertTrue(idleUntil { settings.sectionSensoreName.getProperty() == "Boiler" })
        tapRow(settings.sectionPowerLimit)
        return open<ChangePowerLimitFragment>(R.id.changeSensorPowerLimitFragment).binding
    }

    /** The limit rows shown: type text to the row. */
    private fun FragmentChangePowerLimitBinding.limitRows() =
        rvLimits.rows().filter { it.findViewById<View>(R.id.etMin) != null }

    /**
     * Works for the EditText min and max fields as well as plain labels, since EditText extends
     * TextView.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the add row once the list has loaded, and returns the new draft row. */
    private fun FragmentChangePowerLimitBinding.addDraft(): View {
        // The wait's predicate stores the add row it finds, so the click below goes to the same
        // view the wait saw.
        lateinit var add: View
        assertTrue(idleUntil { rvLimits.rows().firstOrNull { it.findViewById<View>(R.id.btnAddRange) != null }?.also { add = it } != null })
        add.findViewById<View>(R.id.btnAddRange).performClick()
        // The draft is taken as the last limit row, which relies on a new draft being appended
        // below any saved limits.
        return limitRows().last()
    }

    @Test
    fun anHourLimitIsAddedListedAndDeleted() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        val app = startSensorApp()
        val limits = app.limits(id)

        // Tapping the draft's type label opens a WheelPickerDialog. The wait finds it in the
        // activity's fragment manager once it is added and its dialog exists.
        limits.addDraft().findViewById<View>(R.id.tvLimitType).performClick()
        lateinit var picker: WheelPickerDialog
        assertTrue(idleUntil {
            (app.activity.supportFragmentManager.find { it is WheelPickerDialog && it.isAdded } as WheelPickerDialog?)
                ?.also { picker = it }?.dialog != null
        })
        val wheel = picker.dialog!!.findViewById<WheelPicker>(R.id.wheel)
        // The wheel lists only the four period types. Instant, the type a new draft starts with
        // (see the next test), is not among them.
        assertEquals(listOf(Limit.HOUR, Limit.DAY, Limit.WEEK, Limit.MONTH), wheel.data)
        // Confirming without turning the wheel takes its first entry, which the next wait shows as
        // Type Hour.
        picker.dialog!!.findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(idleUntil { limits.limitRows().last().text(R.id.tvLimitType) == "Type Hour" })
        val draft = limits.limitRows().last()
        draft.findViewById<EditText>(R.id.etMin).setText("2")
        draft.findViewById<EditText>(R.id.etMax).setText("10")
        // Save is clickable once both fields hold a valid pair, here 2 below 10.
        assertTrue(limits.toolbar.btnAction.isClickable)
        limits.toolbar.btnAction.performClick()

        // A saved limit shows its fields disabled. The wait ends when exactly one row is left and
        // its min field can no longer be edited.
        assertTrue(idleUntil { limits.limitRows().singleOrNull()?.let { !it.findViewById<EditText>(R.id.etMin).isEnabled } == true })
        val saved = limits.limitRows().single()
        // The bounds come back as decimals: 2 typed is shown as 2.0.
        assertEquals(listOf("Type Hour", "2.0", "10.0"), listOf(saved.text(R.id.tvLimitType), saved.text(R.id.etMin), saved.text(R.id.etMax)))
        val post = s.backend.requests().single { it.startsWith("POST /api/v1/sensors/$id/consumption/limits") }
        // The request body carries the type in lower case and both bounds as quoted decimal
        // strings. The message of the assertion is the whole request line, so a failure prints
        // what was actually sent.
        assertTrue(post, post.contains("\"limitType\":\"hour\"") && post.contains("\"minLimit\":\"2.0\"") && post.contains("\"maxLimit\":\"10.0\""))

        saved.findViewById<View>(R.id.btnDelete).performClick()
        assertTrue(idleUntil { limits.limitRows().isEmpty() })
        // Deletion is checked on both sides: a DELETE request went out, and a fresh GET on the
        // backend counts zero limits for the sensor.
        assertTrue(s.backend.requests().any { it.startsWith("DELETE /api/v1/sensors/$id/consumption/limits/") })
        assertEquals(0, s.call("GET", "/api/v1/sensors/$id/consumption/limits", token = token)!!.get("count").asInt)
    }

    @Test
    fun anInstantLimitBecomesTheSensorsOwnLimitsAndDeletingSwitchesThemOff() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        val app = startSensorApp()
        val limits = app.limits(id)

        val draft = limits.addDraft()
        assertEquals("Type Instant", draft.text(R.id.tvLimitType))
        draft.findViewById<EditText>(R.id.etMin).setText("1")
        draft.findViewById<EditText>(R.id.etMax).setText("5")
        limits.toolbar.btnAction.performClick()

        // An Instant limit is saved as the sensor's own lower and upper limit, switched on in its
        // settings. It is not saved as a consumption limit, so no POST to the limits endpoint is
        // made.
        assertTrue(idleUntil { limits.limitRows().singleOrNull()?.text(R.id.etMax) == "5.0" })
        var settings = s.sensorOf(token, id).getAsJsonObject("settings")
        assertTrue(settings.get("isLowerLimitActive").asBoolean && settings.get("isUpperLimitActive").asBoolean)
        assertEquals(1.0, settings.get("lowerLimit").asDouble, 1e-9)
        assertEquals(5.0, settings.get("upperLimit").asDouble, 1e-9)
        assertTrue(s.backend.requests().none { it.startsWith("POST /api/v1/sensors/$id/consumption/limits") })

        // Deleting the row switches off both limit flags in the sensor's settings, not only the
        // row.
        limits.limitRows().single().findViewById<View>(R.id.btnDelete).performClick()
        assertTrue(idleUntil { limits.limitRows().isEmpty() })
        settings = s.sensorOf(token, id).getAsJsonObject("settings")
        assertFalse(settings.get("isLowerLimitActive").asBoolean || settings.get("isUpperLimitActive").asBoolean)
    }

    @Test
    fun misorderedOutOfRangeOrNonNumericLimitsKeepSaveOff() = StandIns().use { s ->
        val token = s.signIn()
        val id = s.newSensor(token, s.location(token, "Home"), "Boiler", "00:14:85:A8:04:28")
        val app = startSensorApp()
        val limits = app.limits(id)
        val draft = limits.addDraft()
        val min = draft.findViewById<EditText>(R.id.etMin)
        val max = draft.findViewById<EditText>(R.id.etMax)

        // Max is set first, so min 4 is checked against max 3 and flagged under the min field, the
        // field changed last.
        max.setText("3")
        min.setText("4")
        assertEquals("Min must be lower than Max", draft.text(R.id.tvErrorMin))
        assertFalse(limits.toolbar.btnAction.isClickable)
        // 0.4 is below max 3 yet refused as out of range, so the min field has a lower bound above
        // 0.4. The value 1 set next passes.
        min.setText("0.4")
        assertEquals("Out of range", draft.text(R.id.tvErrorMin))
        min.setText("1")
        // Equal bounds count as misordered. With both at 1, the error shows under max, the field
        // changed last.
        max.setText("1")
        assertEquals("Max must be higher than Min", draft.text(R.id.tvErrorMax))
        max.setText("x")
        assertEquals("Only numbers", draft.text(R.id.tvErrorMax))
        assertFalse(limits.toolbar.btnAction.isClickable)
        max.setText("2")
        assertTrue(limits.toolbar.btnAction.isClickable)
        // Joining both error texts checks in one assertion that each of them is empty.
        assertEquals("", draft.text(R.id.tvErrorMin) + draft.text(R.id.tvErrorMax))
    }
}
