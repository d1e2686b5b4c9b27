/*
 * Covers two ways a sensor leaves: archiving from the commands screen, and deleting, which waits
 * for the sensor to confirm on the device. Both start at openCommands and act on a section. They
 * finish by checking navigation, the backend's isArchived flag read through archived, and that no
 * back stack entry is left to return to.
 */
package com.torberel.app.ui.sensors.detail

import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.ui.home.HomeFragment
import com.torberel.app.ui.sensors.commands.commands_delete.CommandDeleteSensorDialog
import com.torberel.app.ui.sensors.commands.commands_delete.TorberelDeleteSensorFragment
import com.torberel.app.ui.sensors.delete_device_dialog.DeleteDeviceDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SensorDeleteTest : AppTest() {

    /**
     * Reads isArchived from a fresh GET of the sensor, so the check sees the backend's state and
     * not the app's.
     */
    private fun StandIns.archived(f: Fixture) = get("/api/v1/sensors/${f.sensor}", f.token).asJsonObject.get("isArchived").asBoolean

    @Test
    fun anArchivedSensorLeavesHome() = StandIns().use { s ->
        val f = s.ownerWithSensor()
        val activity = launch()
        val commands = activity.openCommands(s)
        assertEquals("Archive sensor", commands.binding.commandsArchive.findViewById<TextView>(R.id.tvSectionTitle).text)

        // Cancel first: nothing is sent.
        commands.binding.commandsArchive.tapSection()
        assertTrue(idleUntil { activity.dialog<DeleteDeviceDialog>() != null })
        activity.dialog<DeleteDeviceDialog>()!!.binding.btnCancel.performClick()
        assertTrue(idleUntil { activity.dialog<DeleteDeviceDialog>() == null })
        // Cancelling must send nothing: no logged request may contain /archive.
        assertFalse(s.backend.requests().any { "/archive" in it })

        commands.binding.commandsArchive.tapSection()
        assertTrue(idleUntil { activity.dialog<DeleteDeviceDialog>() != null })
        activity.dialog<DeleteDeviceDialog>()!!.binding.btnDelete.performClick()
        // Archiving lands on homeFragment of the home graph with no entry before it, so Back
        // cannot return to the archived sensor's screens, and Home's list ends empty.
        assertTrue(idleUntil { activity.homeNav()?.currentDestination?.id == R.id.homeFragment })
        assertTrue(s.backend.requests().contains("PUT /api/v1/sensors/${f.sensor}/archive {\"archive\":\"true\"}"))
        assertTrue(s.archived(f))
        assertTrue(idleUntil { activity.screen<HomeFragment>()?.binding?.rvHome?.adapter?.itemCount == 0 })
        assertNull(activity.homeNav()!!.previousBackStackEntry)
    }

    @Test
    fun theSensorConfirmsItsDeletionOnTheDevice() = StandIns().use { s ->
        val f = s.ownerWithSensor()
        val activity = launch()
        activity.openCommands(s).binding.commandsDelete.tapSection()
        // The delete dialog is the main host's primary navigation fragment, on the main graph
        // rather than the home graph, so it is sought there.
        assertTrue(idleUntil { activity.mainHost().childFragmentManager.primaryNavigationFragment is CommandDeleteSensorDialog })
        (activity.mainHost().childFragmentManager.primaryNavigationFragment as CommandDeleteSensorDialog).binding.btnDelete.performClick()

        assertTrue(idleUntil { activity.nav.currentDestination?.id == R.id.torberelDeleteSensorFragment })
        // Delete posts instruction 7, and the waiting screen receives that command's id as its
        // commandId argument.
        val command = f.pending(7)!!
        assertEquals(command, (activity.mainHost().childFragmentManager.primaryNavigationFragment as TorberelDeleteSensorFragment)
            .arguments?.getInt("commandId"))

        // The user presses the button on the sensor; the backend tells the app it is archived.
        s.backend.completeCommand(command)
        // Once the command completes, the app returns to bottomNavigationFragment with nothing
        // behind it, and s.backend reports the sensor archived.
        assertTrue(idleUntil { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment })
        assertTrue(s.archived(f))
        assertNull(activity.nav.previousBackStackEntry)
    }
}
