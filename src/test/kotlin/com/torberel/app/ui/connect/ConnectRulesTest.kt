/*
 * Exercises the screens for adding a sensor, using a signed-in account that owns a location. These
 * are scanning or typing a sensor's MAC address, the home Wi-Fi form, the device setup form and
 * the calibration guide. Each test starts from startAtHome and moves between destinations through
 * the navigation controller, waiting on labelled conditions with step. Results are read from the
 * screens' bindings, from the backend's request log, and from what the sensor received or holds.
 * No sensor post is made while a check on the screen still fails.
 */
package com.torberel.app.ui.connect

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.torberel.app.R
import com.torberel.app.network.communicator.sensor.SensorConfig
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.nav
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.connect.calibration.ConnectDeviceCalibrationFragment
import com.torberel.app.ui.connect.calibration.ConnectDeviceGuide
import com.torberel.app.ui.connect.calibration_guide.CalibrationGuideFragment
import com.torberel.app.ui.connect.connect_device_finish.PairingDeviceFinishFragment
import com.torberel.app.ui.connect.device.ConnectDeviceSetupFragment
import com.torberel.app.ui.connect.qr.ConnectScanQrFragment
import com.torberel.app.ui.connect.qr.ScanSensorGuide
import com.torberel.app.ui.connect.qr.WrongQrDialog
import com.torberel.app.ui.connect.qr.ZxingQrFragment
import com.torberel.app.ui.connect.wifi.ConnectWifiSetupFragment
import com.torberel.app.ui.home.HomeFragment
import com.torberel.app.utils.Preference
import com.torberel.app.widget.error.ErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ConnectRulesTest : AppTest() {

    @Test
    fun onlyAWellFormedCodeOfANewSensorIsSetUp() = StandIns().use { s ->
        val token = s.signIn()
        val location = s.location(token)
        // This MAC belongs to a sensor registered before the app starts, so typing it later must
        // lead to the already-added dialog.
        val taken = "A4:CF:12:00:00:01"
        s.call("POST", "/api/v1/sensors", mapOf("location" to location, "name" to "Boiler", "macAddress" to taken,
            "voltage" to 230, "phase" to 1, "wireType" to "cable"), token)
        val activity = startAtHome()
        // Home must have settled on this location before its add tile is used.
        activity.step("home location") { Preference.homeLocationId == location && activity.homeScreen<HomeFragment>() != null }

        // the add tile opens the scanner; cancelling its guide leaves it
        activity.homeScreen<HomeFragment>()!!.addDevice()
        activity.step("scan guide") { activity.shown<ScanSensorGuide>() != null }
        activity.shown<ScanSensorGuide>()!!.binding.btnCancel.performClick()
        // Cancelling the guide leaves the connect flow and returns to the bottom navigation
        // destination.
        activity.step("left") { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment }

        activity.homeScreen<HomeFragment>()!!.addDevice()
        activity.step("scan guide again") { activity.shown<ScanSensorGuide>()?.isAdded == true }
        activity.shown<ScanSensorGuide>()!!.binding.btnSkip.performClick()
        activity.step("scanner") { activity.nav.currentDestination?.id == R.id.zxingQrFragment }

        // a QR code that is no MAC address: retried without asking the backend
        activity.screen<ZxingQrFragment>()!!.barcodeResult(BarcodeResult(Result("https://example.com", null, null, BarcodeFormat.QR_CODE), null))
        activity.step("wrong code") { activity.nav.currentDestination?.id == R.id.wrongQrDialog }
        activity.screen<WrongQrDialog>()!!.binding.btnRetry.performClick()
        activity.step("scanning again") { activity.nav.currentDestination?.id == R.id.zxingQrFragment }
        // A malformed code is refused before any existence check reaches the backend.
        assertTrue(s.backend.requests().none { it.contains("/sensor/exists") })

        // typed instead: a half address keeps Next off, a known sensor is refused
        activity.screen<ZxingQrFragment>()!!.binding.btnBack.performClick()
        activity.step("typing") { activity.nav.currentDestination?.id == R.id.connectScanFragment }
        val typed = activity.screen<ConnectScanQrFragment>()!!.binding
        // Three of six octets keep Next off, and the field shows the error text.
        typed.inputCode.setText("A4:CF:12")
        assertFalse(typed.btnNext.isEnabled)
        assertEquals("Invalid MAC address", typed.inputCode.findViewById<TextView>(R.id.error).text.toString())
        // A full, well-formed address enables Next. Because this one is already registered, the
        // existence check sent on Next leads to the already-added dialog.
        typed.inputCode.setText(taken)
        assertTrue(typed.btnNext.isEnabled)
        typed.btnNext.performClick()
        activity.step("already added") { activity.nav.currentDestination?.id == R.id.sensorAddedDialog }
        assertTrue(s.backend.requests().any { it.startsWith("POST /api/v1/sensor/exists") && it.contains(taken) })
    }

    @Test
    fun theHomeWifiNeedsANameAndBothChecksAndIsKeptForTheLocation() = StandIns().use { s ->
        val token = s.signIn()
        val location = s.location(token)
        val activity = startAtHome()
        // Each call opens the Wi-Fi form anew for the location and waits until it is resumed. It
        // then idles a further 1_000 before returning its binding, so the form has settled.
        val open = {
            activity.nav.navigate(R.id.connectWifiSetupFragment, bundleOf("locationId" to location))
            activity.step("wifi setup") { activity.screen<ConnectWifiSetupFragment>()?.isResumed == true }
            idleUntil(1_000) { false }
            activity.screen<ConnectWifiSetupFragment>()!!.binding
        }

        open().run {
            inputSSID.setText("HomeNet")
            inputPassword.text = "home-pass"
            // Next needs a network name and both radio buttons checked. LED alone leaves it off,
            // checking Wi-Fi too turns it on, and clearing the name turns it off again.
            radioBtnLED.isChecked = true
            assertFalse(btnNext.isEnabled)
            radioBtnWifi.isChecked = true
            assertTrue(btnNext.isEnabled)
            inputSSID.setText("")
            assertFalse(btnNext.isEnabled)
            inputSSID.setText("HomeNet")
            btnSaveNetwork.performClick()
        }
        // The save is confirmed only through the toast text.
        activity.step("saved") { ShadowToast.getTextOfLatestToast() == "Network saved" }

        // After leaving, reopening the form for the same location must show the saved name and
        // password.
        activity.nav.navigateUp()
        open().run {
            assertEquals("HomeNet", inputSSID.text)
            assertEquals("home-pass", inputPassword.text)
        }
    }

    @Test
    fun nextGivesUpOnASensorOutOfReachAndUnlocksTheInputs() = StandIns().use { s ->
        val token = s.signIn()
        val location = s.location(token)
        val activity = startAtHome()
        activity.nav.navigate(R.id.connectWifiSetupFragment, bundleOf("locationId" to location))
        activity.step("wifi setup") { activity.screen<ConnectWifiSetupFragment>()?.isResumed == true }
        idleUntil(1_000) { false }
        // The sensor is stopped after the form has opened, so the connection attempt started by
        // Next is never answered.
        s.sensor.stop()
        val wifi = activity.screen<ConnectWifiSetupFragment>()!!.binding
        wifi.run {
            inputSSID.setText("HomeNet")
            inputPassword.text = "home-pass"
            radioBtnLED.isChecked = true
            radioBtnWifi.isChecked = true
            btnNext.performClick()
            // The inputs are locked while the attempt runs.
            assertFalse(inputSSID.editText.isEnabled)
        }
        // the sensor never answers; after a minute the step gives up and says so
        activity.step("given up", 75_000) { activity.shown<ErrorDialog>() != null }
        assertEquals("Failed to connect device", activity.shown<ErrorDialog>()!!.requireView().findViewById<TextView>(R.id.tvError).text.toString())
        // After giving up, the inputs and Next are usable again and the processing text is gone.
        assertTrue(wifi.inputSSID.editText.isEnabled && wifi.btnNext.isEnabled)
        assertEquals(View.GONE, wifi.tvProcessing.visibility)
    }

    @Test
    fun aSingleWireSensorHasOnePhaseAndSkipsCalibration() = StandIns().use { s ->
        val token = s.signIn()
        val location = s.location(token)
        val activity = startAtHome()
        SensorConfig.mac = "A4:CF:12:00:00:02" // as the scan leaves it
        activity.nav.navigate(R.id.connectDeviceSetupFragment, bundleOf("locationId" to location))
        activity.step("device setup") { activity.screen<ConnectDeviceSetupFragment>()?.isResumed == true }

        activity.screen<ConnectDeviceSetupFragment>()!!.binding.run {
            btnDropdownCable.performClick()
            // The cable list fills asynchronously, so wait until the row at position 1 exists;
            // tapping it picks a single wire.
            activity.step("cable list") { rvCable.findViewHolderForAdapterPosition(1) != null }
            rvCable.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvCount).performClick()
            // Picking a single wire must set the quantity to 1 and the step to "3/4", and it
            // leaves the phase dropdown disabled.
            assertEquals(listOf("Single wire", "1", "3/4"), listOf(inputCable.text, inputQty.text, tvStep.text.toString()))
            assertFalse(btnDropdownPhase.isEnabled)
            inputVoltage.setText("230")
            btnNext.performClick() // no name yet
            // Three seconds of main-looper time plus a short idle give a premature send the chance
            // to reach the sensor, which must have received nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            idleUntil(300) { false }
            assertTrue(s.sensor.received().isEmpty())
            inputName.setText("Heater")
            btnNext.performClick()
        }
        // With a name, Next goes straight to pairing finish and skips calibration.
        activity.step("pairing finish") { activity.nav.currentDestination?.id == R.id.pairingDeviceFinishFragment }
        activity.screen<PairingDeviceFinishFragment>()!!.binding.btnFinish.performClick()
        activity.step("home") { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment }

        // The sensor's values are compared in the form the sensor holds them, which differs from
        // the backend post below: phase reads "0" on the sensor and "1" in the post.
        assertEquals(listOf("Heater", "0", "1", "0"), listOf(s.sensor.devName(), s.sensor.phase(), s.sensor.wire(), s.sensor.server()))
        // Calibration must never have been started on the sensor.
        assertFalse(s.sensor.received().any { it.startsWith("calibrStart=1") })
        // single fails unless exactly one sensor post was sent, and that post must contain each
        // listed field.
        val post = s.backend.requests().single { it.startsWith("POST /api/v1/sensors ") }
        listOf("\"name\":\"Heater\"", "\"phase\":\"1\"", "\"wireType\":\"wire\"", "\"macAddress\":\"A4:CF:12:00:00:02\"")
            .forEach { assertTrue(post, post.contains(it)) }
    }

    @Test
    fun theCalibrationGuideWalksItsStepsAndBackStopsTheCalibration() = StandIns().use { s ->
        val token = s.signIn()
        val location = s.location(token)
        val activity = startAtHome()
        SensorConfig.mac = "A4:CF:12:00:00:03"
        activity.nav.navigate(R.id.connectDeviceSetupFragment, bundleOf("locationId" to location))
        activity.step("device setup") { activity.screen<ConnectDeviceSetupFragment>()?.isResumed == true }
        activity.screen<ConnectDeviceSetupFragment>()!!.binding.run {
            inputName.setText("Boiler")
            // Without a single wire picked, Next here opens the calibration guide dialog rather
            // than pairing finish.
            inputQty.text = "1"
            inputVoltage.setText("230")
            btnNext.performClick()
        }
        activity.step("calibration guide") { activity.shown<ConnectDeviceGuide>() != null }

        activity.shown<ConnectDeviceGuide>()!!.binding.btnStart.performClick()
        activity.step("guide steps") { activity.screen<CalibrationGuideFragment>()?.isResumed == true }
        activity.screen<CalibrationGuideFragment>()!!.binding.run {
            val steps = mutableListOf(stepNumber.text.toString())
            // Five presses give six readings. Five distinct step numbers with the last one
            // repeated mean the guide has five steps and Next stops advancing on the last.
            repeat(5) { btnNext.performClick(); steps += stepNumber.text.toString() }
            assertEquals(5, steps.distinct().size)
            assertEquals(steps[4], steps[5])
            // On the last step, only Proceed remains visible.
            assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(btnNext.visibility, btnSkip.visibility, btnProceed.visibility))
            // backStep returns to the fourth step, and nextStep then moves back to the last one
            // before Proceed is pressed.
            backStep.performClick()
            assertEquals(steps[3], stepNumber.text.toString())
            nextStep.performClick()
            btnProceed.performClick()
        }
        // Proceeding must open the calibration screen and also send calibrStart=1 to the sensor.
        activity.step("calibrating") { activity.nav.currentDestination?.id == R.id.connectDeviceCalibrationFragment && s.sensor.received().contains("calibrStart=1") }
        val calibration = activity.screen<ConnectDeviceCalibrationFragment>()!!
        activity.step("readings") { calibration.binding.currentValue.text.isNotEmpty() }
        // Once readings show, Next is still disabled.
        assertFalse(calibration.binding.btnNext.isEnabled)

        // The toolbar's back button must stop the calibration. The app returns to device setup,
        // the last message sent to the sensor is calibrStart=0, and the sensor reports that it is
        // not calibrated.
        calibration.binding.toolbar.findViewById<View>(R.id.back).performClick()
        activity.step("stopped") { activity.nav.currentDestination?.id == R.id.connectDeviceSetupFragment && s.sensor.received().last() == "calibrStart=0" }
        assertFalse(s.sensor.calibrated())
    }
}
