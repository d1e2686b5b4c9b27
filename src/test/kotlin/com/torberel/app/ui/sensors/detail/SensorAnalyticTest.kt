/*
 * Drives a sensor's analytic mode through the UI and checks both the screen and the requests
 * s.backend logged. Each test builds a fixture with ownerWithSensor, launches MainActivity, opens
 * the detail from Home, and taps the chart's first tab. That tab offers a wheel of durations,
 * shows a pending dialog, or refuses with NotOwnerDialog. Commands the app posts are found with
 * pending() and carried out with completeCommand, and the screen is polled with idleUntil until it
 * reacts.
 */
package com.torberel.app.ui.sensors.detail

import android.view.View
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.ui.sensors.commands.command_analytic.CommandAnalyticDialog
import com.torberel.app.ui.sensors.commands.command_analytic.CommandAnalyticPendingDialog
import com.torberel.app.ui.sensors.detail.analytic.NotOwnerDialog
import com.torberel.app.ui.sensors.detail.analytic.SensorAnalyticsFragment
import com.torberel.app.ui.sensors.detail.analytic.StopAnalyticDialog
import com.torberel.app.ui.sensors.detail.charter.SensorCharterFragment
import com.github.mikephil.charting.data.LineDataSet
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Tab 0 of the chart's tabs is the analytic entry, and tab 1 is where the selection rests when a
 * start is withdrawn or refused, as each test asserts at its end.
 */
class SensorAnalyticTest : AppTest() {

    @Test
    fun ownerStartsTimedAnalyticModeSeesLiveDataAndStopsIt() = StandIns().use { s ->
        val f = s.ownerWithSensor()
        val activity = launch()
        val detail = activity.openDetail(s)
        val chart = detail.binding.chart
        // Waiting for the options button means ownership is settled before the first tap; for a
        // member it stays GONE, as the last test checks.
        assertTrue(idleUntil { detail.binding.toolbar.findViewById<View>(R.id.options).visibility == View.VISIBLE })

        chart.tabs.getTabAt(0)!!.view.performClick()
        assertTrue(idleUntil { activity.dialog<WheelPickerDialog>() != null })
        val wheel = activity.dialog<WheelPickerDialog>()!!.binding
        // dragTo moves the finger one pixel at a time from y 2000 until item 3 is centred, and the
        // next assert catches a wheel whose items are in another order.
        wheel.wheel.dragTo(3)
        assertEquals("15 minutes", wheel.wheel.data[wheel.wheel.currentItemPosition])
        wheel.btnConfirm.performClick()

        assertTrue(idleUntil { activity.dialog<CommandAnalyticDialog>() != null })
        assertTrue(idleUntil { f.pending(4) != null })
        val requests = s.backend.requests()
        // Confirming a timed period first PATCHes the sensor with connectionAnalyticPeriod 15, the
        // minutes of the item chosen, and posts a command with instruction 4; the continuous item
        // in the next test posts instruction 5 instead.
        assertTrue(requests.any { it.startsWith("PATCH /api/v1/sensors/${f.sensor} ") && "\"connectionAnalyticPeriod\":15" in it })
        assertTrue(requests.contains("POST /api/v1/commands {\"sensor\":\"${f.sensor}\",\"instruction\":\"4\"}"))

        // The sensor carries the command out: the dialog closes and the analytic tab takes over.
        s.backend.completeCommand(f.pending(4)!!)
        // Both the closed CommandAnalyticDialog and the visible caseAnalyticMode are checked in
        // one poll, so a dialog closed for some other reason does not pass.
        assertTrue(idleUntil { activity.dialog<CommandAnalyticDialog>() == null && chart.caseAnalyticMode.visibility == View.VISIBLE })
        // With a condition that is never true, idleUntil acts as a fixed wait of about 500 ms, so
        // a late tab switch or a pending dialog would show up in the asserts below.
        idleUntil(500) { false }
        assertEquals(0, chart.tabs.selectedTabPosition)
        assertNull(activity.dialog<CommandAnalyticPendingDialog>())
        assertEquals("Analytic", chart.tvRealTimeAnalytic.text)

        // Live points from the sensor's socket fill the analytic page.
        s.backend.addSample(f.sensor, System.currentTimeMillis() / 1000, 0.8, 3.0)
        // One sample added now gives exactly one row on the analytic page, with no tap in between.
        assertTrue(idleUntil { activity.page<SensorAnalyticsFragment>()?.binding?.rvData?.adapter?.itemCount == 1 })
        val charter = activity.page<SensorCharterFragment>()!!.binding.charter
        // The live line plots the sample's 0.8 as 0.8f, while the hour chart in SensorDetailTest
        // plots a 1.2 sample as 1200f, so the two pages scale values differently.
        assertTrue(idleUntil { (charter.data?.dataSets?.firstOrNull() as? LineDataSet)?.entries?.map { it.y } == listOf(0.8f) })

        // Stopping goes through StopAnalyticDialog and posts instruction 21; only after s.backend
        // completes that command do the tabs return to 1 and caseAnalyticMode go GONE.
        chart.btnCancelAnalytic.performClick()
        assertTrue(idleUntil { activity.dialog<StopAnalyticDialog>() != null })
        activity.dialog<StopAnalyticDialog>()!!.binding.btnStop.performClick()
        assertTrue(idleUntil { f.pending(21) != null })
        s.backend.completeCommand(f.pending(21)!!)
        assertTrue(idleUntil { chart.tabs.selectedTabPosition == 1 && chart.caseAnalyticMode.visibility == View.GONE })
    }

    /**
     * Checks both ways a start is withdrawn: cancelling CommandAnalyticDialog, and cancelling
     * CommandAnalyticPendingDialog for a command made outside the app.
     */
    @Test
    fun aPendingOrCancelledStartIsWithdrawn() = StandIns().use { s ->
        val f = s.ownerWithSensor()
        val activity = launch()
        val detail = activity.openDetail(s)
        val chart = detail.binding.chart
        assertTrue(idleUntil { detail.binding.toolbar.findViewById<View>(R.id.options).visibility == View.VISIBLE })

        // Continuous starts online mode at once; cancelling the dialog deletes that command.
        chart.tabs.getTabAt(0)!!.view.performClick()
        assertTrue(idleUntil { activity.dialog<WheelPickerDialog>() != null })
        activity.dialog<WheelPickerDialog>()!!.binding.btnConfirm.performClick()
        assertTrue(idleUntil { activity.dialog<CommandAnalyticDialog>() != null && f.pending(5) != null })
        val online = f.pending(5)!!
        // The dialog must hold the command's id before Cancel is pressed, or it has no id to
        // DELETE; hence the wait on viewModel.commandId.
        assertTrue(idleUntil { activity.dialog<CommandAnalyticDialog>()!!.viewModel.commandId == online })
        activity.dialog<CommandAnalyticDialog>()!!.binding.btnCancel.performClick()
        assertTrue(idleUntil { s.backend.requests().contains("DELETE /api/v1/commands/$online") })
        // After the DELETE the command is gone from the sensor's actions, so pending(5) is null,
        // and the tabs fall back to 1.
        assertNull(f.pending(5))
        assertEquals(1, chart.tabs.selectedTabPosition)

        // A start still pending (made elsewhere) is shown as pending, and can be withdrawn there.
        val count = s.backend.requests().size
        // Posting with s.call skips the UI, so the app learns of this command only from a later
        // fetch of the actions, which is why the request count is taken before it.
        s.call("POST", "/api/v1/commands", mapOf("sensor" to f.sensor.toString(), "instruction" to "4"), f.token)
        val timed = f.pending(4)!!
        // Searching only requestsSince(count) proves the actions fetch came after the POST; the
        // 500 ms after it give the app time to apply the result before the tap.
        assertTrue(idleUntil { "GET /api/v1/sensors/${f.sensor}/actions" in s.requestsSince(count) })
        idleUntil(500) { false }
        chart.tabs.getTabAt(0)!!.view.performClick()
        assertTrue(idleUntil { activity.dialog<CommandAnalyticPendingDialog>() != null })
        val pending = activity.dialog<CommandAnalyticPendingDialog>()!!.binding
        assertEquals("Analytic mode for continuous time is pending. Press the button on the sensor to start it.",
            pending.tvPressButtonSensor.text)
        pending.btnCancel.performClick()
        assertTrue(idleUntil { s.backend.requests().contains("DELETE /api/v1/commands/$timed") })
        // Withdrawing from the pending dialog also leaves tab 1 selected.
        assertEquals(1, chart.tabs.selectedTabPosition)
    }

    /**
     * A member invited by the owner sees no options button and, on tab 0, gets NotOwnerDialog,
     * with no wheel and no command posted.
     */
    @Test
    fun aMemberWhoIsNotTheOwnerMayNotStartAnalyticMode() = StandIns().use { s ->
        val f = s.ownerWithSensor(member = true)
        val activity = launch()
        val detail = activity.openDetail(s)
        // Waiting for the location's GET and a further 500 ms means GONE is checked after the
        // screen has loaded, not while the button could still be about to show.
        assertTrue(idleUntil { s.backend.requests().contains("GET /api/v1/locations/${f.location}") })
        idleUntil(500) { false }
        assertEquals(View.GONE, detail.binding.toolbar.findViewById<View>(R.id.options).visibility)

        detail.binding.chart.tabs.getTabAt(0)!!.view.performClick()
        assertTrue(idleUntil { activity.dialog<NotOwnerDialog>() != null })
        assertEquals("You don't have permission to operate this mode.", activity.dialog<NotOwnerDialog>()!!.binding.tvContent.text)
        assertNull(activity.dialog<WheelPickerDialog>())
        // No logged request may start with POST /api/v1/commands, so the refusal happens before
        // any command is made.
        assertFalse(s.backend.requests().any { it.startsWith("POST /api/v1/commands") })
        assertEquals(1, detail.binding.chart.tabs.selectedTabPosition)
    }
}
