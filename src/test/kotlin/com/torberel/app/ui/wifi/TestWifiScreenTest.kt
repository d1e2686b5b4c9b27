/*
 * Tests the Wi-Fi test screen, reached from a location's sensor list through its add button. With
 * a network name known through SensorConfig.mac, Connect requests that network from
 * ConnectivityManager and binds the process to it. With none known, Connect opens the system Wi-Fi
 * panel instead. Robolectric shadows play the system side: the test fires the network callback,
 * sets the reported connection info and pauses and resumes the activity. forgetSensor clears
 * SensorConfig.mac after every test, so the value set in one test does not carry over to the next.
 */
package com.torberel.app.ui.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import com.torberel.app.R
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.signIn
import com.torberel.app.ui.home.homeHost
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.sensors.list.SensorsListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo

class TestWifiScreenTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @After
    fun forgetSensor() {
        SensorConfig.mac = ""
    }

    @Test
    fun connectJoinsTheSensorsNetworkAndTheScreenShowsItOnReturn() = StandIns().use { s ->
        SensorConfig.mac = "AA_BB_CC_DD_EE_01"
        val (controller, screen) = openTestWifi(s)

        screen.binding.connect.performClick()
        // single() checks that Connect registered exactly one network callback.
        val callback = shadowOf(connectivity).networkCallbacks.single()
        // The system joins the network (the host's part) and the process is bound to it.
        val network = ShadowNetwork.newInstance(7)
        callback.onAvailable(network)
        assertEquals(network, connectivity.boundNetworkForProcess)

        // Back from the system prompt, the screen shows the network the phone is on.
        val info = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("AA_BB_CC_DD_EE_01") }
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        // Pausing and resuming the activity makes the screen read the connection info set just
        // above.
        controller.pause().resume()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "isConnected - AA_BB_CC_DD_EE_01" })

        // Leaving the screen drops the request and the binding.
        controller.get().homeHost()!!.navController.popBackStack()
        // Popping the back stack destroys the screen. The callback list empties and the process
        // binding is cleared.
        assertTrue(idleUntil { shadowOf(connectivity).networkCallbacks.isEmpty() })
        assertNull(connectivity.boundNetworkForProcess)
    }

    @Test
    fun withNoSensorNetworkKnownConnectOpensTheWifiPanelInstead() = StandIns().use { s ->
        val (_, screen) = openTestWifi(s)
        screen.binding.connect.performClick()
        // With SensorConfig.mac empty, the next started activity is the Wi-Fi settings panel, and
        // no network request is registered.
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(app).nextStartedActivity.action)
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
    }

    /** Signed in with one location: its sensor list, then the list's add button opens the Wi-Fi test screen. */
    private fun openTestWifi(s: StandIns): Pair<ActivityController<MainActivity>, TestWifiFragment> {
        val flat = s.location(s.signIn(), "Flat")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The home host's first screen must have a view before the test navigates to the sensor
        // list.
        assertTrue(idleUntil { activity.homeHost()?.childFragmentManager?.primaryNavigationFragment?.view != null })
        activity.homeHost()!!.navController.navigate(R.id.listSensorsFragment, Bundle().apply { putInt("locationId", flat) })
        assertTrue(idleUntil { activity.homeHost()!!.childFragmentManager.primaryNavigationFragment is SensorsListFragment })
        val list = activity.homeHost()!!.childFragmentManager.primaryNavigationFragment as SensorsListFragment
        list.binding.fab.performClick()
        // Assigned inside the predicate, so the wait returns the same screen it found.
        var screen: TestWifiFragment? = null
        assertTrue(idleUntil {
            screen = activity.homeHost()!!.childFragmentManager.primaryNavigationFragment as? TestWifiFragment
            screen?.view != null
        })
        return controller to screen!!
    }
}
