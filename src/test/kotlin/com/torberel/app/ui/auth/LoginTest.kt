/*
 * Drives the login screen of MainActivity under Robolectric and checks two things: what appears on
 * screen, and the requests logged by the backend held by StandIns. Each test opens its own
 * StandIns in use, launches on the login destination and acts through the fragment's view binding.
 * It then waits with idleUntil or awaitScreen, because navigation and replies arrive
 * asynchronously. The tests cover e-mail and password login, a refused password, local e-mail
 * validation, and Google sign-in with and without a usable server code. The access token saved in
 * Preference is the proof of whether a session exists.
 */
package com.torberel.app.ui.auth

import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.torberel.app.R
import com.torberel.app.service.TorberelFirebaseMessagingService
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.ui.auth.login.LoginFragment
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {

    @Test
    fun logInWithEmailAndPasswordOpensHomeAndRegistersTheDeviceForPush() = StandIns().use { s ->
        s.account("ann@example.com", "Secret1!")
        val activity = launchOn(R.id.loginFragment)
        val login = activity.screen<LoginFragment>().binding

        login.inputEmail.editText.setText(" ann@example.com ")
        login.inputPassword.editText.setText("Secret1!")
        assertTrue(login.btnLogin.isEnabled)
        // The push service hands the app its token while signed out, as Play services would.
        Robolectric.setupService(TorberelFirebaseMessagingService::class.java).onNewToken("push-1")
        login.btnLogin.performClick()

        activity.awaitScreen(R.id.bottomNavigationFragment)
        assertTrue(s.backend.requests().contains(
            "POST /api/v1/users/login {\"email\":\"ann@example.com\",\"password\":\"Secret1!\"}"))
        // Device registration goes out after home is reached, so wait for it; its body must carry
        // "push-1", the token received before signing in.
        assertTrue(idleUntil { s.backend.requests().any { it.startsWith("POST /api/v1/device/") } })
        assertTrue(s.backend.requests().contains("POST /api/v1/device/ {\"registrationId\":\"push-1\"," +
            "\"name\":\"${Preference.deviceUUID}\",\"cloudMessageType\":\"FCM\"}"))
        // Reading the profile with the stored access token proves that the saved key belongs to
        // Ann's session.
        assertEquals("ann@example.com",
            s.call("GET", "/api/v1/users/profile", token = Preference.accessToken)!!.get("email").asString)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysOnLogin() = StandIns().use { s ->
        s.account("ann@example.com", "Secret1!")
        val activity = launchOn(R.id.loginFragment)
        val login = activity.screen<LoginFragment>().binding

        login.inputEmail.editText.setText("ann@example.com")
        login.inputPassword.editText.setText("Secret2!")
        login.btnLogin.performClick()

        // The error dialog appears only after the server has replied, so wait for it before
        // comparing its exact text.
        assertTrue(idleUntil { activity.errorShown() != null })
        assertEquals("Unable to log in with provided credentials.", activity.errorShown())
        assertEquals(R.id.loginFragment, activity.nav.currentDestination?.id)
        // An empty access token shows that the refused login stored nothing.
        assertEquals("", Preference.accessToken)
    }

    @Test
    fun anInvalidEmailKeepsTheButtonOffAndSendsNothing() = StandIns().use { s ->
        val activity = launchOn(R.id.loginFragment)
        val login = activity.screen<LoginFragment>().binding

        login.inputEmail.editText.setText("ann@example")
        login.inputPassword.editText.setText("Secret1!")
        assertFalse(login.btnLogin.isEnabled)
        login.btnLogin.performClick()
        // A condition that never holds makes idleUntil spend its whole wait of 300, so a wrongly
        // sent request has time to appear before the check below.
        idleUntil(300) { false }

        // "ann@example" has no dot after the @, and it is refused with this text on the field's
        // error view without any login request.
        assertEquals("Invalid e-mail", login.inputEmail.findViewById<TextView>(R.id.error).text.toString())
        assertTrue(s.backend.requests().none { it.contains("/users/login") })
    }

    @Test
    fun googleSignInExchangesTheServerCodeAndRegistersTheAccount() = StandIns().use { s ->
        s.backend.addGoogleCode("g-code-1", "gina@example.com")
        val activity = launchOn(R.id.loginFragment)
        val login = activity.screen<LoginFragment>()

        login.binding.social.btnGoogle.performClick()
        // Each poll drains every activity started for a result so far, and generateSequence stops
        // at the first null. The names pile up until the Google sign-in hub activity is among
        // them.
        val started = mutableListOf<String?>()
        assertTrue(idleUntil {
            generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .forEach { started += it.component?.className }
            "com.google.android.gms.auth.api.signin.internal.SignInHubActivity" in started
        })
        // The account goes to the view model directly, in place of a result returned by that hub
        // activity.
        login.viewModel.signInGoogle(googleAccount("g-code-1"))

        activity.awaitScreen(R.id.bottomNavigationFragment)
        val requests = s.backend.requests()
        // The server auth code must be exchanged at the token endpoint as an authorization_code
        // grant, and the account then registered under serviceName google.
        assertTrue(requests.any { it.startsWith("POST /oauth2/v4/token?") && it.contains("code=g-code-1")
            && it.contains("grant_type=authorization_code") })
        assertTrue(requests.any { it.startsWith("POST /api/v1/social/registration") && it.contains("\"serviceName\":\"google\"") })
        assertEquals("gina@example.com",
            s.call("GET", "/api/v1/users/profile", token = Preference.accessToken)!!.get("email").asString)
    }

    @Test
    fun googleSignInWithoutAnAcceptedServerCodeLogsNobodyIn() = StandIns().use { s ->
        val activity = launchOn(R.id.loginFragment)
        val vm = activity.screen<LoginFragment>().viewModel

        // With no server auth code in the account, signInGoogle returns null.
        assertNull(vm.signInGoogle(googleAccount(null)))
        // A code never added with addGoogleCode fails the exchange. This must end in an error
        // dialog, with no social registration and no saved token.
        vm.signInGoogle(googleAccount("unknown-code"))

        assertTrue(idleUntil { activity.errorShown() != null })
        assertEquals(R.id.loginFragment, activity.nav.currentDestination?.id)
        assertTrue(s.backend.requests().none { it.contains("/social/registration") })
        assertEquals("", Preference.accessToken)
    }

    /**
     * Builds the account from JSON through GoogleSignInAccount.zab. serverAuthCode is appended
     * only when given, so googleAccount("g-code-1") ends in ,"serverAuthCode":"g-code-1"} and
     * googleAccount(null) has no such field.
     */
    private fun googleAccount(serverAuthCode: String?): GoogleSignInAccount = GoogleSignInAccount.zab(
        """{"id":"1","email":"gina@example.com","expirationTime":"${Long.MAX_VALUE / 2000}","obfuscatedIdentifier":"x",""" +
            """"grantedScopes":["email"]${serverAuthCode?.let { ",\"serverAuthCode\":\"$it\"" } ?: ""}}""")
}
