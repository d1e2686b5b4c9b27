package com.torberel.app.ui.connect

import android.net.ConnectivityManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.nav
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.connect.calibration.ConnectDeviceCalibrationFragment
import com.torberel.app.ui.connect.calibration.ConnectDeviceGuide
import com.torberel.app.ui.connect.connect_device_finish.ConnectDeviceFinishFragment
import com.torberel.app.ui.connect.device.ConnectDeviceSetupFragment
import com.torberel.app.ui.connect.qr.ScanSensorGuide
import com.torberel.app.ui.connect.qr.ZxingQrFragment
import com.torberel.app.ui.connect.wifi.ConnectWifiSetupFragment
import com.torberel.app.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

class ConnectSensorTest : AppTest() {

    /**
     * The MAC the QR code carries; it must appear in the instruction dialog's title, and at the
     * end the backend is asked for a sensor with this MAC.
     */
    private val mac = "A4:CF:12:34:56:78"

    @Test
    fun aScannedSensorJoinsTheHomeWifiIsSetUpCalibratedAndCreated() = StandIns().use { s ->
        val token = s.signIn()
        val location = s.location(token)
        val activity = startAtHome()

        // The button is clicked only once it is attached and shown; homeScreen stays null until
        // the inner host holds Home.
        activity.step("home add sensor") { activity.homeScreen<HomeFragment>()?.binding?.btnAddSensors?.isShown == true }
        activity.homeScreen<HomeFragment>()!!.binding.btnAddSensors.performClick()
        activity.step("scan guide") { activity.shown<ScanSensorGuide>() != null }
        activity.shown<ScanSensorGuide>()!!.binding.btnSkip.performClick()
        activity.step("scanner") { activity.nav.currentDestination?.id == R.id.zxingQrFragment }

        // the camera's decoded text, handed on as the host's scanner would
        activity.screen<ZxingQrFragment>()!!.barcodeResult(BarcodeResult(Result(mac, null, null, BarcodeFormat.QR_CODE), null))
        // Scanning the MAC leads to the instruction dialog, whose title must contain the scanned
        // text before it is confirmed.
        activity.step("instruction") { activity.nav.currentDestination?.id == R.id.dialogUserInstruction }
        activity.screen<DialogUserInstruction>()!!.binding.run {
            assertTrue(tvTittle.text.contains(mac))
            btnOk.performClick()
        }
        activity.step("wifi setup") { activity.nav.currentDestination?.id == R.id.connectWifiSetupFragment }
        // Runs the app for 500 ms with a condition that never holds, giving the Wi-Fi screen time
        // to register its network callbacks; the forEach below reaches only callbacks already
        // registered.
        idleUntil(500) { false }
        // the app asked to join the sensor's access point; the host joins it
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val joined = ShadowNetwork.newInstance(7)
        // Every registered callback hears the network as available, as the host would report after
        // joining; the app must then bind the process to that network, which the next assert
        // checks.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(joined) }
        assertEquals(joined, connectivity.boundNetworkForProcess)

        // Both fields and both radio buttons are filled before btnNext is expected to be enabled.
        activity.screen<ConnectWifiSetupFragment>()!!.binding.run {
            inputSSID.setText("HomeNet")
            inputPassword.text = "home-pass"
            radioBtnLED.isChecked = true
            radioBtnWifi.isChecked = true
            assertTrue(btnNext.isEnabled)
            btnNext.performClick()
        }
        activity.step("device setup") { activity.nav.currentDestination?.id == R.id.connectDeviceSetupFragment }

        activity.screen<ConnectDeviceSetupFragment>()!!.binding.run {
            inputName.setText("Boiler")
            btnDropdownPhase.performClick()
            // The phase list's position 1 must be bound before its item can be clicked; picking it
            // sets inputQty to 3, the value the sensor POST later carries as phase.
            activity.step("phase list") { rvPhase.findViewHolderForAdapterPosition(1) != null }
            rvPhase.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.tvCount).performClick()
            inputVoltage.setText("230")
            assertEquals("3", inputQty.text)
            btnNext.performClick()
        }
        activity.step("calibration") { activity.nav.currentDestination?.id == R.id.connectDeviceCalibrationFragment }
        activity.step("calibration guide") { activity.shown<ConnectDeviceGuide>() != null }
        activity.shown<ConnectDeviceGuide>()!!.binding.btnSkip.performClick()

        val calibration = activity.screen<ConnectDeviceCalibrationFragment>()!!
        // Calibration gets 30 s instead of the default 60 s; it counts as done once btnNext is
        // enabled, and then the target must read 500 and the chart must hold more than one entry.
        activity.step("calibrated", 30_000) { calibration.binding.btnNext.isEnabled }
        assertEquals("500", calibration.binding.targetValue.text.toString())
        assertTrue(calibration.binding.charter.data.dataSets[0].entries.size > 1)
        calibration.binding.btnNext.performClick()
        activity.step("finish") { activity.nav.currentDestination?.id == R.id.connectDeviceFinishFragment }

        activity.screen<ConnectDeviceFinishFragment>()!!.binding.btnNext.performClick()
        activity.step("back home") { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment }

        assertEquals(listOf("HomeNet", "home-pass", "Boiler", "1", "0", "0"),
            listOf(s.sensor.ssid(), s.sensor.password(), s.sensor.devName(), s.sensor.phase(), s.sensor.wire(), s.sensor.server()))
        assertTrue(s.sensor.saved() && s.sensor.calibrated())
        // A result of -1 from sensorId means no sensor with this MAC exists, so the flow must have
        // created one.
        assertTrue(s.backend.sensorId(mac) != -1)
        // single fails if the sensor POST was sent zero times or more than once; its text must
        // contain each JSON field below, including wireType cable, although no screen picked a
        // wire type.
        val post = s.backend.requests().single { it.startsWith("POST /api/v1/sensors ") }
        listOf("\"location\":\"$location\"", "\"name\":\"Boiler\"", "\"voltage\":\"230\"", "\"phase\":\"3\"", "\"wireType\":\"cable\"")
            .forEach { assertTrue(post, post.contains(it)) }
    }
}
