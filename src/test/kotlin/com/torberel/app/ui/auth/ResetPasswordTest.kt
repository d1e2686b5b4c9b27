/*
 * Walks the forgotten-password flow that starts from the login screen: the e-mail form, the
 * one-time code screen and the new-password form. Each of these is reached through awaitScreen
 * after a button press. askForACode and openReset carry both tests to the code screen, and the
 * real code is read from the backend with lastOtp. The full path must end signed in on home with
 * the new password, shown by the home tiles and the backend's request log. The second test checks
 * that a wrong code and unequal passwords each stop the flow without the next request being sent.
 */
package com.torberel.app.ui.auth

import android.widget.TextView
import androidx.core.view.isVisible
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.nav
import com.torberel.app.support.received
import com.torberel.app.ui.auth.login.LoginFragment
import com.torberel.app.ui.auth.otp.OtpResetPasswordFragment
import com.torberel.app.ui.auth.reset.NewPasswordResetFragment
import com.torberel.app.ui.auth.reset.ResetPasswordFragment
import com.torberel.app.ui.home.home
import com.torberel.app.ui.home.sensor
import com.torberel.app.ui.home.tiles
import com.torberel.app.widget.error.ErrorRetryDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ResetPasswordTest : AppTest() {

    @Test
    fun resetAForgottenPasswordByEmailCodeAndANewPassword() = StandIns().use { s ->
        val key = s.account("ann@example.com", "Secret1!")
        // A sensor on Ann's location gives home a tile to check once the reset has signed her in;
        // kw = 1.5 must show as "1.5 kWh".
        s.sensor(key, s.location(key, "Flat"), "Boiler", "AA:BB:CC:DD:EE:01", kw = 1.5)
        val activity = askForACode()
        activity.screen<OtpResetPasswordFragment>().binding.apply {
            assertTrue(tvOtpHint.text.contains("ann@example.com"))
            // A resent code replaces the first one; no retry is offered.
            btnResend.performClick()
            // Wait for both the resend request and the progress indicator to hide before looking
            // for a retry dialog.
            assertTrue(idleUntil { s.received("POST /api/v1/users/verify/resend").isNotEmpty() && !progress.isVisible })
            assertNull(activity.supportFragmentManager.findFragmentByTag(ErrorRetryDialog::class.simpleName))
            // The code is read after the resend, so this is the replacing code.
            otp.type(s.backend.lastOtp("ann@example.com"))
            btnConfirm.performClick()
        }
        activity.awaitScreen(R.id.newPasswordResetFragment)
        activity.screen<NewPasswordResetFragment>().binding.apply {
            inputPassword.editText.setText("Newpass2?")
            inputPasswordConfirm.editText.setText("Newpass2?")
            btnConfirm.performClick()
        }

        activity.awaitScreen(R.id.bottomNavigationFragment)
        // Signed in with the new password: home shows Ann's sensor.
        assertTrue(idleUntil { activity.home()?.tiles() == listOf("Boiler" to "1.5 kWh") })
        val requests = s.backend.requests()
        // Each step of the flow must have sent its request: ask for a code, verify it, set
        // "Newpass2?", log in with it and register the device.
        assertTrue(requests.contains("PUT /api/v1/users/password/reset {\"email\":\"ann@example.com\"}"))
        assertTrue(requests.any { it.startsWith("PUT /api/v1/users/password/reset/verify {") })
        assertTrue(requests.any { it.startsWith("PUT /api/v1/users/password/set {") && it.contains("\"password\":\"Newpass2?\"") })
        assertTrue(requests.any { it.startsWith("POST /api/v1/users/login {") && it.contains("\"password\":\"Newpass2?\"") })
        assertTrue(requests.any { it.startsWith("POST /api/v1/device/") })
    }

    @Test
    fun aWrongCodeOrMismatchedPasswordsStopTheReset() = StandIns().use { s ->
        s.account("ann@example.com", "Secret1!")
        val activity = askForACode()
        val otp = activity.screen<OtpResetPasswordFragment>().binding
        val code = s.backend.lastOtp("ann@example.com")
        // Any code but the real one will do. If the real code is "48213" this types "00000"; only
        // a real "00000" switches it to "11111".
        otp.otp.type(if (code == "00000") "11111" else "00000")
        otp.btnConfirm.performClick()
        assertTrue(idleUntil { otp.otp.findViewById<TextView>(R.id.error).text.isNotEmpty() })
        assertEquals("Code is invalid.", otp.otp.findViewById<TextView>(R.id.error).text.toString())
        assertEquals(R.id.otpResetPasswordFragment, activity.nav.currentDestination?.id)

        // The correct code must still be accepted on the same screen after a refusal.
        otp.otp.type(code)
        otp.btnConfirm.performClick()
        activity.awaitScreen(R.id.newPasswordResetFragment)
        val form = activity.screen<NewPasswordResetFragment>().binding
        form.inputPassword.editText.setText("Newpass2?")
        form.inputPasswordConfirm.editText.setText("Newpass3?")
        form.btnConfirm.performClick()
        // Gives a wrongly sent password request time to go out before the checks below.
        idleUntil(300) { false }

        assertEquals("Passwords don't match", form.inputPasswordConfirm.getError())
        assertTrue(s.backend.requests().none { it.startsWith("PUT /api/v1/users/password/set") })
    }

    /** Ann's e-mail sent from the reset screen: the code screen. */
    private fun askForACode() = openReset().also { activity ->
        activity.screen<ResetPasswordFragment>().binding.apply {
            inputEmail.editText.setText("ann@example.com")
            btnConfirm.performClick()
        }
        activity.awaitScreen(R.id.otpResetPasswordFragment)
    }

    /**
     * Starts at login and follows the forgot-password button to the e-mail form.
     */
    private fun openReset() = launchOn(R.id.loginFragment).also {
        it.screen<LoginFragment>().binding.btnForgotPassword.performClick()
        it.awaitScreen(R.id.resetPasswordFragment)
    }
}
