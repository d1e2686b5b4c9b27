/*
 * Tests the commands screen reached from a sensor's detail: asking for sleep mode, withdrawing a
 * pending command from its detail screen, and dialogs closing when s.backend completes their
 * command. openCommands is the shared route there, from Home through the detail's options picker.
 * The tests then tap sections with tapSection, read command ids with pending() and compare the
 * requests s.backend logged. Order matters: a command's id is read while it is still pending,
 * since pending() returns null once the command is deleted, as the first test checks.
 */
package com.torberel.app.ui.sensors.detail

import android.view.View
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.sensors.commands.SensorCommandsFragment
import com.torberel.app.ui.sensors.commands.command_detail.CommandDetailFragment
import com.torberel.app.ui.sensors.commands.command_sleep_mode.CommandSleepDialog
import com.torberel.app.ui.sensors.commands.dialog.DialogCommandConfirm
import com.torberel.app.ui.sensors.commands.dialog_delete.DialogDeleteCommand
import com.torberel.app.widget.bottompicker.BottomPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.torberel.app.domain.sensor.CommandsDetailSharedViewModel

/** From Home through the sensor's detail and its options to its commands. */
internal fun MainActivity.openCommands(s: StandIns): SensorCommandsFragment {
    val detail = openDetail(s)
    val options = detail.binding.toolbar.findViewById<View>(R.id.options)
    // Waits for the sensor in the detail's view model as well as for the button, so the commands
    // screen is opened for a known sensor.
    assertTrue(idleUntil { detail.viewModel.sensor.value != null && options.visibility == View.VISIBLE })
    options.performClick()
    assertTrue(idleUntil { dialog<BottomPickerDialog>() != null })
    // Row 1 of the picker must read "Commands"; row() lays the list out 1080 px wide first, since
    // without a layout pass no row view exists to click.
    val row = dialog<BottomPickerDialog>()!!.binding.rvSelection.row(1)!!.findViewById<TextView>(R.id.tvPickerItem)
    assertEquals("Commands", row.text)
    row.performClick()
    assertTrue(idleUntil { screen<SensorCommandsFragment>()?.view != null })
    return screen<SensorCommandsFragment>()!!
}

class SensorCommandsTest : AppTest() {

    @Test
    fun sleepModeIsAskedForAndAPendingCommandIsWithdrawnFromItsDetail() = StandIns().use { s ->
        val f = s.ownerWithSensor()
        val activity = launch()
        val commands = activity.openCommands(s)
        val sleep = commands.binding.commandsSleepMode
        assertEquals("Analytic", commands.binding.commandsAnalytic.findViewById<TextView>(R.id.tvSectionTitle).text)
        // Waits until the sensor's actions have been fetched at least twice before any tap; the
        // exact match ignores GETs on other paths.
        assertTrue(idleUntil { s.backend.requests().count { it == "GET /api/v1/sensors/${f.sensor}/actions" } >= 2 })

        sleep.tapSection()
        // The POST with instruction 3 goes out as the dialog opens, before Confirm is pressed;
        // Confirm then closes the dialog and the section reads "Pending".
        assertTrue(idleUntil { activity.dialog<CommandSleepDialog>() != null && f.pending(3) != null })
        assertTrue(s.backend.requests().contains("POST /api/v1/commands {\"sensor\":\"${f.sensor}\",\"instruction\":\"3\"}"))
        activity.dialog<CommandSleepDialog>()!!.binding.btnConfirm.performClick()
        assertTrue(idleUntil { activity.dialog<CommandSleepDialog>() == null && sleep.getProperty() == "Pending" })

        // A tap on a section whose command is pending opens that command's detail screen instead
        // of the dialog.
        sleep.tapSection()
        assertTrue(idleUntil { activity.screen<CommandDetailFragment>()?.view != null })
        val detail = activity.screen<CommandDetailFragment>()!!
        assertTrue(idleUntil { detail.binding.tvSensor.text == "Sensor: Boiler" })
        assertEquals("Status: is Pending", detail.binding.tvStatus.text)
        assertEquals("Author: ann@example.com", detail.binding.tvAuthor.text)
        val created = s.get("/api/v1/commands/${f.pending(3)}", f.token).asJsonObject.get("createdAtWithTimezone").asString
        // With createdAtWithTimezone shaped yyyy-MM-dd, one separator, then HH:mm, substring(5,
        // 10) takes MM-dd, take(4) the year and substring(11, 16) HH:mm, so the screen must read
        // MM-dd-yyyy HH:mm.
        assertEquals("Created: ${created.substring(5, 10)}-${created.take(4)} ${created.substring(11, 16)}", detail.binding.tvCreated.text)

        // Another of the sensor's commands, sent and carried out meanwhile, leaves this detail as
        // it is, and so does the app going to the background and back.
        val other = s.call("POST", "/api/v1/commands", mapOf("sensor" to f.sensor, "instruction" to 19), f.token)!!.get("id").asInt
        // The second command is instruction 19 on the same sensor; completing it must leave the
        // detail of the instruction 3 command as it was.
        s.backend.completeCommand(other)
        idleUntil(1_000) { false }
        // pause().resume() on the ActivityController takes the app to the background and back
        // without recreating the activity, so assertSame can check that the fragment instance
        // stayed.
        controller.pause().resume()
        idleUntil(500) { false }
        assertSame(detail, activity.screen<CommandDetailFragment>())
        assertEquals(listOf("Status: is Pending", "Author: ann@example.com", "Sensor: Boiler"),
            listOf(detail.binding.tvStatus.text, detail.binding.tvAuthor.text, detail.binding.tvSensor.text).map { it.toString() })

        // The id is read before Delete, since pending(3) is null once the command is deleted.
        val command = f.pending(3)!!
        detail.binding.btnCancel.performClick()
        assertTrue(idleUntil { activity.dialog<DialogDeleteCommand>() != null })
        activity.dialog<DialogDeleteCommand>()!!.binding.btnDelete.performClick()
        assertTrue(idleUntil { s.backend.requests().contains("DELETE /api/v1/commands/$command") })
        // After the DELETE the home graph goes back to the commands screen, where the sleep
        // section's property returns to empty.
        assertTrue(idleUntil { activity.screen<SensorCommandsFragment>()?.view != null })
        assertNull(f.pending(3))
        assertTrue(idleUntil { activity.screen<SensorCommandsFragment>()!!.binding.commandsSleepMode.getProperty() == "" })
    }

    /**
     * Checks that completing each command closes its dialog, and that the view model's query then
     * returns both commands.
     */
    @Test
    fun aCommandTheSensorCarriesOutClosesItsDialogAndTheListLoads() = StandIns().use { s ->
        val f = s.ownerWithSensor()
        val activity = launch()
        val commands = activity.openCommands(s)
        assertTrue(idleUntil { s.backend.requests().count { it == "GET /api/v1/sensors/${f.sensor}/actions" } >= 2 })

        commands.binding.commandsSleepMode.tapSection()
        assertTrue(idleUntil { activity.dialog<CommandSleepDialog>() != null && f.pending(3) != null })
        // The 300 ms wait makes the completion arrive while the dialog is already showing rather
        // than as it opens; the dialog must then close by itself.
        idleUntil(300) { false }
        s.backend.completeCommand(f.pending(3)!!)
        assertTrue(idleUntil { activity.dialog<CommandSleepDialog>() == null })

        // The update section posts instruction 19 and shows DialogCommandConfirm rather than
        // CommandSleepDialog.
        commands.binding.commandsUpdate.tapSection()
        assertTrue(idleUntil { activity.dialog<DialogCommandConfirm>() != null && f.pending(19) != null })
        idleUntil(300) { false }
        s.backend.completeCommand(f.pending(19)!!)
        assertTrue(idleUntil { activity.dialog<DialogCommandConfirm>() == null })

        // The sensor's commands, asked for by a query (no screen of the app lists them yet).
        val list = activity.getViewModel<CommandsDetailSharedViewModel>()
        // getCommands fills commandList later, hence the poll; the list holds the two commands in
        // the order they were made, and the query goes out as GET /api/v1/commands?sensor=<id>.
        list.getCommands(f.sensor)
        assertTrue(idleUntil { list.commandList.value != null })
        assertEquals(listOf(3, 19), list.commandList.value!!.map { it.instruction })
        assertTrue(s.backend.requests().contains("GET /api/v1/commands?sensor=${f.sensor}"))
    }
}
