/*
 * Covers how a session ends, is renewed and carries the push token, starting from sign-ins made
 * with signIn before MainActivity is launched. Log-out goes through the profile tab's nested
 * NavHost and ProfileLogOutDialog. It is judged on three sides: the access token in Preference,
 * the user rows in AppDatabase counted by storedUsers, and whether the backend still accepts the
 * old key. Key renewal is checked through the order of the backend's request log, and push tokens
 * through the device registrations that reach it.
 */
package com.torberel.app.ui.auth

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.torberel.app.R
import com.torberel.app.database.AppDatabase
import com.torberel.app.service.TorberelFirebaseMessagingService
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.signIn
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.profile.ProfileFragment
import com.torberel.app.ui.profile.ProfileLogOutDialog
import com.torberel.app.utils.Preference
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class SessionTest : AppTest() {

    @Test
    fun logOutFromTheProfileEndsTheSessionOnServerAndDevice() = StandIns().use { s ->
        val key = s.signIn()
        val activity = launchOn(R.id.bottomNavigationFragment)
        val profile = activity.openProfile()
        // The user row is written asynchronously after launch; waiting for exactly one makes the
        // later drop to zero meaningful.
        assertTrue(idleUntil { storedUsers() == 1 })

        profile.binding.sectionLogout.findViewById<View>(R.id.sectionClickArea).performClick()
        assertTrue(idleUntil { logOutDialog(activity)?.view != null })
        logOutDialog(activity)!!.binding.btnLogout.performClick()

        activity.awaitScreen(R.id.loginFragment)
        assertTrue(idleUntil { Preference.accessToken.isEmpty() && storedUsers() == 0 })
        assertTrue(s.backend.requests().contains("GET /api/v1/users/logout"))
        // The old key must be refused, so call throws IllegalStateException for it.
        assertThrows(IllegalStateException::class.java) { s.call("GET", "/api/v1/users/profile", token = key) }
        // assertThrows returns the exception, which would otherwise become the value returned by
        // the test. JUnit 4 runs only test methods that return nothing, so the block ends with
        // Unit.
        Unit
    }

    @Test
    fun logOutWithTheServerOutOfReachStillEndsTheSessionOnTheDevice() = StandIns().use { s ->
        s.signIn()
        val activity = launchOn(R.id.bottomNavigationFragment)
        val profile = activity.openProfile()
        assertTrue(idleUntil { storedUsers() == 1 })
        // With the backend stopped, the logout request cannot succeed, yet the device must still
        // clear its token and its stored user.
        s.backend.stop()

        profile.binding.sectionLogout.findViewById<View>(R.id.sectionClickArea).performClick()
        assertTrue(idleUntil { logOutDialog(activity)?.view != null })
        logOutDialog(activity)!!.binding.btnLogout.performClick()

        activity.awaitScreen(R.id.loginFragment)
        assertTrue(idleUntil { Preference.accessToken.isEmpty() && storedUsers() == 0 })
    }

    @Test
    fun anExpiredKeyIsRenewedOnceAndTheCallRepeated() = StandIns().use { s ->
        val oldKey = s.signIn()
        val oldRefresh = Preference.refreshToken
        // Every access key issued so far stops working, so the first authorised call after launch
        // needs a renewal.
        s.backend.expireAccessKeys()

        launchOn(R.id.bottomNavigationFragment)

        val requests = s.backend.requests()
        val refresh = "POST /api/v1/users/token/refresh {\"key\":\"$oldKey\",\"refreshToken\":\"$oldRefresh\"}"
        // Exactly one renewal, carrying the old key and refresh token, must sit between two
        // profile requests: the one that failed and its repeat.
        assertEquals(1, requests.count { it.startsWith("POST /api/v1/users/token/refresh") })
        val at = requests.indexOf(refresh)
        assertEquals("GET /api/v1/users/profile", requests[at - 1])
        assertEquals("GET /api/v1/users/profile", requests[at + 1])
        // The renewed key is stored, and the backend accepts it for Ann's profile.
        assertNotEquals(oldKey, Preference.accessToken)
        assertEquals("ann@example.com",
            s.call("GET", "/api/v1/users/profile", token = Preference.accessToken)!!.get("email").asString)
    }

    @Test
    fun whenRenewalFailsTheAppGoesToLogin() = StandIns().use { s ->
        val key = s.signIn()
        val activity = launchOn(R.id.bottomNavigationFragment)
        // Logging out on the server, outside the app, leaves the app holding credentials that the
        // backend no longer honours.
        s.call("GET", "/api/v1/users/logout", token = key)

        // Opening the profile triggers a request whose renewal attempt fails. The app must then
        // return to login with the token cleared.
        activity.findViewById<View>(R.id.navProfile).performClick()

        activity.awaitScreen(R.id.loginFragment)
        assertTrue(s.backend.requests().any { it.startsWith("POST /api/v1/users/token/refresh") })
        assertEquals("", Preference.accessToken)
    }

    @Test
    fun aNewPushTokenIsKeptAndSentOnlyWhileLoggedIn() = StandIns().use { s ->
        val service = Robolectric.buildService(TorberelFirebaseMessagingService::class.java).create().get()
        // While nobody is logged in, the token is only kept in Preference.
        service.onNewToken("push-1")
        assertEquals("push-1", Preference.fcmRegistrationToken)

        s.signIn()
        service.onNewToken("push-2")

        assertTrue(idleUntil { s.backend.requests().any { it.startsWith("POST /api/v1/device/") } })
        // Exactly one device registration, for "push-2", must arrive; "push-1" never reaches the
        // device endpoint.
        assertEquals(listOf("POST /api/v1/device/ {\"registrationId\":\"push-2\"," +
            "\"name\":\"${Preference.deviceUUID}\",\"cloudMessageType\":\"FCM\"}"),
            s.backend.requests().filter { it.startsWith("POST /api/v1/device/") })
    }

    /**
     * Profile lives in a nested NavHost inside the fragment shown by the main graph. After the
     * profile tab is tapped and the nested graph reaches profileFragment, it is found through that
     * fragment's child fragment manager.
     */
    private fun MainActivity.openProfile(): ProfileFragment {
        findViewById<View>(R.id.navProfile).performClick()
        assertTrue(idleUntil { findNavController(R.id.navHostFragment).currentDestination?.id == R.id.profileFragment })
        val home = screen<Fragment>()
        return (home.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    private fun logOutDialog(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(ProfileLogOutDialog::class.simpleName) as ProfileLogOutDialog?

    private fun storedUsers(): Int {
        val users = GlobalContext.get().get<AppDatabase>().userDao()
        return Single.fromCallable { users.queryAll().size }.subscribeOn(Schedulers.io()).blockingGet()
    }
}
