package com.torberel.app.ui.home

import com.torberel.app.R
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.sensors.about.AboutFragment
import com.torberel.app.ui.sensors.detail.SensorDetailFragment
import org.java_websocket.WebSocket
import org.java_websocket.framing.CloseFrame
import org.java_websocket.server.WebSocketServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LiveUpdatesTest : AppTest() {

    @Test
    fun homeTilesFollowTheLocationSocket() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)
        val pump = s.sensor(token, flat, "Pump", "AA:BB:CC:DD:EE:02")
        val activity = startAtHome()
        assertTrue(idleUntil { activity.home()?.tiles() == listOf("Boiler" to "1.5 kWh", "Pump" to "0.0 Wh") })
        val home = activity.home()!!
        // Waits until paging has stopped, so a page still on its way cannot put the tiles back
        // after the changes below.
        assertTrue(home.settled(s))

        // A sample 60 s later than the first replaces Boiler's reading, from 1.5 to 2.5 kWh.
        s.backend.addSample(boiler, System.currentTimeMillis() / 1000 + 60, 2.5, 10.0)
        assertTrue(idleUntil { home.tiles() == listOf("Boiler" to "2.5 kWh", "Pump" to "0.0 Wh") })

        // The sensor carries out "Delete sensor": archived, its tile goes.
        val command = s.call("POST", "/api/v1/commands", mapOf("sensor" to pump, "instruction" to 7), token)!!.get("id").asInt
        // Completing the delete command archives Pump, so its tile must go.
        s.backend.completeCommand(command)
        assertTrue(idleUntil { home.tiles() == listOf("Boiler" to "2.5 kWh") })

        // A sensor new to the list gets a tile.
        s.sensor(token, flat, "Fan", "AA:BB:CC:DD:EE:03")
        // Fan has no reading, so it shows 0.0 Wh and comes after Boiler.
        assertTrue(idleUntil { home.tiles() == listOf("Boiler" to "2.5 kWh", "Fan" to "0.0 Wh") })
    }

    @Test
    fun sensorScreensFollowCommandProgressAndSensorMessages() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)
        val activity = startAtHome()
        assertTrue(idleUntil { activity.home()?.tiles()?.size == 1 })
        val home = activity.home()!!
        home.binding.rvHome.getChildAt(0).performClick()
        assertTrue(idleUntil { activity.homeHost()?.childFragmentManager?.primaryNavigationFragment is SensorDetailFragment })
        val detail = activity.homeHost()!!.childFragmentManager.primaryNavigationFragment as SensorDetailFragment
        // The detail view model must hold this sensor before progress and commands are sent.
        assertTrue(idleUntil { detail.viewModel.sensor.value?.id == boiler })
        // Taken from the activity, so this is the activity-scoped instance.
        val commands = activity.getViewModel<SensorCommandsSharedViewModel>()

        // Progress of point 3 out of 10 must reach progressPoint as number 3.
        s.backend.sendProgress(boiler, 10, 3)
        assertTrue(idleUntil { commands.progressObject.value?.progressPoint?.number == 3 })

        val command = s.call("POST", "/api/v1/commands", mapOf("sensor" to boiler, "instruction" to 4), token)!!.get("id").asInt
        // The request count before completion, so only fetches made after it are searched.
        val before = s.backend.requests().size
        s.backend.completeCommand(command)
        // Completion must mark the command succeeded, set analyticMode on the detail's sensor and
        // make the app fetch the sensor's actions again.
        assertTrue(idleUntil { commands.commandObject.value?.command?.isSucceeded == true })
        assertTrue(idleUntil { detail.viewModel.sensor.value?.data?.event?.analyticMode == true })
        assertTrue(idleUntil { s.backend.requests().drop(before).any { it.startsWith("GET /api/v1/sensors/$boiler/actions") } })

        // The options icon opens the picker in which About sensor is tapped.
        detail.binding.toolbar.findViewById<android.view.View>(R.id.options).performClick()
        assertTrue(activity.tapPickerRow("About sensor"))
        assertTrue(idleUntil { activity.homeHost()?.childFragmentManager?.primaryNavigationFragment is AboutFragment })
        val about = activity.homeHost()!!.childFragmentManager.primaryNavigationFragment as AboutFragment
        assertTrue(idleUntil { about.binding.sensorNameInfo.text.toString() == "Boiler" })
        // The screen's own fetches are answered before the rename, so no earlier reply lands last.
        assertTrue(idleUntil {
            // Counts the screen's fetches, runs the app for 300 ms, and holds only when loading is
            // over and no fetch arrived in between.
            val fetched = s.received("GET /api/v1/sensors/$boiler").size
            idleUntil(300) { false }
            about.sharedViewModel.loading.value == false && fetched == s.received("GET /api/v1/sensors/$boiler").size
        })
        // The PATCH is sent by the test, not the app, so About must learn the new name from the
        // backend.
        s.call("PATCH", "/api/v1/sensors/$boiler", mapOf("name" to "Hot water"), token) // renamed on another phone
        // The view model updates first, then the bound text.
        assertTrue(idleUntil { about.viewModel.aboutInfo.value?.sensor?.name == "Hot water" })
        assertTrue(idleUntil { about.binding.sensorNameInfo.text.toString() == "Hot water" })
    }

    @Test
    fun aDroppedLocationSocketIsOpenedAgainOnlyWhileOnline() = StandIns().use { s ->
        val token = s.signIn()
        val flat = s.location(token, "Flat")
        val boiler = s.sensor(token, flat, "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)
        val activity = startAtHome()
        assertTrue(idleUntil { activity.home()?.tiles()?.size == 1 })
        assertTrue(activity.home()!!.settled(s))
        // A lambda, so each call counts the WS opens for the location as they stand at that
        // moment.
        val opened = { s.received("WS /ws/locations/$flat").size }
        assertTrue(idleUntil { s.sockets().isNotEmpty() })
        val first = opened()

        // Closing with GOING_AWAY from the server side drops the app's location socket.
        s.sockets().forEach { it.close(CloseFrame.GOING_AWAY) }
        // The app must open the socket again, and a sample sent afterwards must reach the tile.
        assertTrue(idleUntil { opened() > first && s.sockets().isNotEmpty() })
        s.backend.addSample(boiler, System.currentTimeMillis() / 1000 + 60, 2.5, 10.0)
        assertTrue(idleUntil { activity.home()?.tiles() == listOf("Boiler" to "2.5 kWh") })

        s.internet = false
        val second = opened()
        s.sockets().forEach { it.close(CloseFrame.GOING_AWAY) }
        assertFalse(idleUntil(2000) { opened() > second })
    }

    /** The stand-in's open websocket connections. */
    private fun StandIns.sockets(): Collection<WebSocket> {
        // Reads the backend's private sockets field by reflection and counts only open
        // connections, so a closed one is not taken as live.
        val field = backend.javaClass.getDeclaredField("sockets").apply { isAccessible = true }
        return (field.get(backend) as WebSocketServer).connections.filter { it.isOpen }
    }
}
