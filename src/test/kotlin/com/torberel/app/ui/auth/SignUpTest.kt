/*
 * Follows registration from the login screen through the sign-up form and the code screen to the
 * congratulation screen. That screen leads either to adding a first location or straight home.
 * openSignUp and signUpAsAnn bring each test to its starting screen. Every code meant to be
 * accepted is read from the backend with lastOtp. Tests check the visible outcome, such as the
 * destination and the code field's error text, and also the backend's request log, including that
 * nothing is sent when a local check fails.
 */
package com.torberel.app.ui.auth

import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.ui.auth.congratulation.AuthCongratulationFragment
import com.torberel.app.ui.auth.login.LoginFragment
import com.torberel.app.ui.auth.otp.OtpSignUpFragment
import com.torberel.app.ui.auth.sign_up.SignUpFragment
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpTest : AppTest() {

    @Test
    fun signUpVerifyTheCodeAndGoOnToAddAFirstLocation() = StandIns().use { s ->
        val activity = signUpAsAnn()
        activity.screen<OtpSignUpFragment>().binding.apply {
            assertTrue(tvOtpHint.text.contains("ann@example.com"))
            // lastOtp gives the code the backend issued for this registration.
            otp.type(s.backend.lastOtp("ann@example.com"))
            btnConfirm.performClick()
        }
        activity.awaitScreen(R.id.authCongratulationFragment)
        activity.screen<AuthCongratulationFragment>().binding.btnCreateLocation.performClick()

        activity.awaitScreen(R.id.locationAddFragment)
        // The location screen must be opened with flowId 0.
        assertEquals(0, activity.nav.currentBackStackEntry?.arguments?.getInt("flowId"))
        val requests = s.backend.requests()
        assertTrue(requests.contains("POST /api/v1/users/registration " +
            "{\"email\":\"ann@example.com\",\"password\":\"Secret1!\",\"name\":\"Ann\"}"))
        assertTrue(requests.any { it.startsWith("POST /api/v1/users/verify {") })
        // By the time the location screen shows, the device has been registered for push.
        assertTrue(requests.any { it.startsWith("POST /api/v1/device/ ") })
        // The time-zone list is requested once the location screen is up, so wait for that
        // request.
        assertTrue(idleUntil { s.backend.requests().contains("GET /api/v1/timezones") })
    }

    @Test
    fun aResentCodeReplacesTheFirstOneAndTheSkipLeadsHome() = StandIns().use { s ->
        val activity = signUpAsAnn()
        // Taken before the resend, so after the resend this code is stale.
        val first = s.backend.lastOtp("ann@example.com")
        val otp = activity.screen<OtpSignUpFragment>().binding
        otp.btnResend.performClick()
        assertTrue(idleUntil { s.backend.requests().any { it.startsWith("POST /api/v1/users/verify/resend") } &&
            otp.progress.visibility != android.view.View.VISIBLE })
        assertTrue(s.backend.requests().contains("POST /api/v1/users/verify/resend {\"email\":\"ann@example.com\"}"))

        // The replaced code must be refused and must keep the code screen.
        otp.otp.type(first)
        otp.btnConfirm.performClick()
        assertTrue(idleUntil { otp.otp.findViewById<TextView>(R.id.error).text.isNotEmpty() })
        assertEquals("Invalid code.", otp.otp.findViewById<TextView>(R.id.error).text.toString())
        assertEquals(R.id.otpSignUpFragment, activity.nav.currentDestination?.id)

        otp.otp.type(s.backend.lastOtp("ann@example.com"))
        otp.btnConfirm.performClick()
        activity.awaitScreen(R.id.authCongratulationFragment)
        // Skip goes home instead of adding a location, and the session is already saved.
        activity.screen<AuthCongratulationFragment>().binding.btnSkip.performClick()
        activity.awaitScreen(R.id.bottomNavigationFragment)
        assertTrue(Preference.accessToken.isNotEmpty())
    }

    @Test
    fun theFormAndTheCodeScreenCheckTheirFieldsBeforeSending() = StandIns().use { s ->
        val activity = openSignUp()
        val form = activity.screen<SignUpFragment>().binding
        // The name is left empty, so pressing sign-up must neither navigate nor send a
        // registration.
        form.inputEmail.editText.setText("ann@example.com")
        form.inputPassword.editText.setText("Secret1!")
        form.btnSignUp.performClick()
        idleUntil(300) { false }
        assertEquals(R.id.signUpFragment, activity.nav.currentDestination?.id)
        assertTrue(s.backend.requests().none { it.startsWith("POST /api/v1/users/registration") })

        form.inputName.editText.setText("Ann")
        form.btnSignUp.performClick()
        activity.awaitScreen(R.id.otpSignUpFragment)
        val otp = activity.screen<OtpSignUpFragment>().binding
        // A four-digit code is refused locally with "Invalid code", which lacks the final period
        // of the text checked earlier, and no verify request goes out.
        otp.otp.type("1234")
        otp.btnConfirm.performClick()
        idleUntil(300) { false }

        assertEquals("Invalid code", otp.otp.findViewById<TextView>(R.id.error).text.toString())
        assertTrue(s.backend.requests().none { it.startsWith("POST /api/v1/users/verify {") })
    }

    /** The sign-up form filled in for Ann and sent: the code screen. */
    private fun signUpAsAnn() = openSignUp().also { activity ->
        activity.screen<SignUpFragment>().binding.apply {
            inputName.editText.setText("Ann")
            inputEmail.editText.setText("ann@example.com")
            inputPassword.editText.setText("Secret1!")
            btnSignUp.performClick()
        }
        activity.awaitScreen(R.id.otpSignUpFragment)
    }

    /**
     * Starts at login and follows the sign-up button to the form.
     */
    private fun openSignUp() = launchOn(R.id.loginFragment).also {
        it.screen<LoginFragment>().binding.btnSignUp.performClick()
        it.awaitScreen(R.id.signUpFragment)
    }
}
