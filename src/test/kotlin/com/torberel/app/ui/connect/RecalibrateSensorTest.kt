package com.torberel.app.ui.connect

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.nav
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.sensors.commands.SensorCommandsFragment
import com.torberel.app.ui.sensors.commands.command_recalibration.CommandInRecalibrationModeDialog
import com.torberel.app.ui.sensors.commands.command_recalibration.CommandRecalibrationFragment
import com.torberel.app.ui.sensors.commands.command_recalibration.CommandRecalibrationUnloadsArchiveFragment
import com.torberel.app.ui.sensors.commands.command_recalibration.CompleteRecalibrationDialog
import com.torberel.app.ui.sensors.commands.command_recalibration.ConnectDeviceRecalibrationGuide
import com.torberel.app.ui.sensors.commands.command_recalibration.ConnectSensorFragment
import com.torberel.app.ui.sensors.commands.command_recalibration.FinishRecalibrationFragment
import com.torberel.app.ui.sensors.commands.command_recalibration.RecalibrationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecalibrateSensorTest : AppTest() {

    private val mac = "A4:CF:12:34:56:79"

    @Test
    fun aSensorIsRecalibratedFromItsCommands() = StandIns().use { s ->
        val token = s.signIn()
        val (activity, sensor) = commandsOfASensor(s, token)
        activity.homeScreen<SensorCommandsFragment>()!!.binding.commandsRecalibration
            .findViewById<View>(R.id.sectionClickArea).performClick()
        // Elvis binds tighter than !=, so this reads (commandId ?: 0) != 0. It waits until the
        // screen exists and its view model holds the id of the command it created.
        activity.step("recalibration command") { activity.screen<CommandRecalibrationFragment>()?.viewModel?.commandId ?: 0 != 0 }

        // the sensor carries it out and unloads its archive
        s.backend.completeCommand(activity.screen<CommandRecalibrationFragment>()!!.viewModel.commandId)
        // Completing that command moves the app on to the archive unload screen.
        activity.step("unloading") { activity.nav.currentDestination?.id == R.id.commandRecalibrationUnloadsArchiveFragment }
        // Progress of 3 parts out of 4 must show as 75%, and btnStart stays disabled while parts
        // remain.
        s.backend.sendProgress(sensor, 4, 3)
        val unloads = activity.screen<CommandRecalibrationUnloadsArchiveFragment>()!!
        activity.step("75%") { unloads.binding.percent.text.toString() == "75%" }
        assertFalse(unloads.binding.btnStart.isEnabled)

        // the phone joins the sensor's Wi-Fi, which has no internet
        s.internet = false
        val offline = System.currentTimeMillis()
        // The fourth of four parts ends the unload and opens the connect screen.
        s.backend.sendProgress(sensor, 4, 4)
        activity.step("connect") { activity.nav.currentDestination?.id == R.id.connectSensorFragment }
        // its connection check starts with the screen; the answer comes back at once
        activity.step("checked") { s.lastCheck > offline }
        // Runs the app for another second with a never-true condition before the connect screen's
        // title and start button are used.
        idleUntil(1_000) { false }
        val connect = activity.screen<ConnectSensorFragment>()!!
        assertTrue(connect.binding.tvTittle.text.contains(mac))
        connect.binding.btnStart.performClick()
        // Internet is restored only after btnStart, so the steps that follow run online.
        s.internet = true
        activity.step("recalibration") { activity.nav.currentDestination?.id == R.id.recalibrationFragment }

        activity.step("guide") { activity.shown<ConnectDeviceRecalibrationGuide>() != null }
        activity.shown<ConnectDeviceRecalibrationGuide>()!!.binding.btnSkip.performClick()
        val recalibration = activity.screen<RecalibrationFragment>()!!
        // Calibrated when btnNext is enabled, within 30 s instead of the default 60 s.
        activity.step("calibrated", 30_000) { recalibration.binding.btnNext.isEnabled }
        assertEquals("500", recalibration.binding.targetValue.text.toString())
        recalibration.binding.btnNext.performClick()
        activity.step("finish") { activity.nav.currentDestination?.id == R.id.finishRecalibrationFragment }

        activity.screen<FinishRecalibrationFragment>()!!.binding.btnNext.performClick()
        // The complete dialog may take up to 30 s to appear after finish.
        activity.step("complete", 30_000) { activity.nav.currentDestination?.id == R.id.completeRecalibrationDialog }
        activity.screen<CompleteRecalibrationDialog>()!!.binding.btnOk.performClick()
        activity.step("home again") { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment }
        // Home's host again shows some screen, but not the commands screen, so the commands screen
        // is no longer the current one.
        activity.step("commands closed") { activity.homeScreen<Fragment>() != null && activity.homeScreen<SensorCommandsFragment>() == null }

        assertTrue(s.sensor.calibrated() && s.sensor.saved())
        assertEquals("0", s.sensor.server())
        assertTrue(s.backend.requests().any { it.startsWith("POST /api/v1/commands") && it.contains("\"instruction\":\"2\"") })
    }

    @Test
    fun aPendingCommandCanBeCancelledAndASensorInRecalibrationModeGoesStraightToConnecting() = StandIns().use { s ->
        val token = s.signIn()
        val (activity, sensor) = commandsOfASensor(s, token)
        // A lambda, so each call looks the row up again on the current SensorCommandsFragment
        // instead of holding on to one view.
        val row = { activity.homeScreen<SensorCommandsFragment>()!!.binding.commandsRecalibration }

        row().findViewById<View>(R.id.sectionClickArea).performClick()
        activity.step("recalibration command") { activity.screen<CommandRecalibrationFragment>()?.viewModel?.commandId ?: 0 != 0 }
        // Kept to match the DELETE that cancelling must send for this id.
        val command = activity.screen<CommandRecalibrationFragment>()!!.viewModel.commandId
        activity.screen<CommandRecalibrationFragment>()!!.binding.btnCancel.performClick()
        // Cancelling must both return to Home and send DELETE for that command id.
        activity.step("cancelled") {
            activity.nav.currentDestination?.id == R.id.bottomNavigationFragment &&
                s.backend.requests().any { it.startsWith("DELETE /api/v1/commands/$command") }
        }

        // a recalibration the sensor already took up
        s.backend.completeCommand(s.call("POST", "/api/v1/commands", mapOf("sensor" to sensor, "instruction" to 2), token)!!.get("id").asInt)
        // The row reads in Recalibration mode once the backend has completed an instruction 2
        // command that the test posted through the API, not through the app.
        activity.step("in recalibration mode") { row().getProperty() == "in Recalibration mode" }
        row().findViewById<View>(R.id.sectionClickArea).performClick()
        // With the sensor in that mode, the row opens the mode dialog instead of a new command
        // screen, and confirming leads straight to connecting.
        activity.step("mode dialog") { activity.nav.currentDestination?.id == R.id.commandInRecalibrationModeDialog }
        activity.screen<CommandInRecalibrationModeDialog>()!!.binding.btnConfirm.performClick()
        activity.step("connect") { activity.nav.currentDestination?.id == R.id.connectSensorFragment }
        // no new command: the cancelled one and the one the sensor took up
        assertEquals(2, s.backend.requests().count { it.startsWith("POST /api/v1/commands") })
    }

    /** Home, then a cable sensor's commands, opened as its options menu does; the sensor's id. */
    private fun commandsOfASensor(s: StandIns, token: String): Pair<MainActivity, Int> {
        val location = s.location(token)
        // Created through the API as a cable sensor of the user's location; the returned id is
        // passed to the commands screen and returned to the test.
        val sensor = s.call("POST", "/api/v1/sensors", mapOf("location" to location, "name" to "Boiler",
            "macAddress" to mac, "voltage" to 230, "phase" to 1, "wireType" to "cable"), token)!!.get("id").asInt
        val activity = startAtHome()
        // Waits for Home and also for the app to open the location's websocket, so later backend
        // messages for this location have a socket to arrive on.
        activity.step("home") { activity.homeScreen<Fragment>() != null && s.backend.requests().any { it.startsWith("WS /ws/locations/$location") } }
        // Navigates from Home's own NavController with the options menu's arguments, skipping the
        // menu itself.
        activity.homeScreen<Fragment>()!!.findNavController().navigate(R.id.sensorCommandsFragment,
            bundleOf("sensorId" to sensor, "locationId" to location, "wireType" to "cable", "isUpdating" to false))
        activity.step("commands") { activity.homeScreen<SensorCommandsFragment>() != null }
        return activity to sensor
    }
}
