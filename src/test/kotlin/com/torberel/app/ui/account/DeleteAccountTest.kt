/*
 * Checks the delete-account screen reached from account settings, against an account made on the
 * StandIns backend. The right password deletes the account on the server, clears the stored token
 * and brings the main graph back to login. An empty password sends nothing, and a wrong one shows
 * the server's reason and leaves the account in place.
 */
package com.torberel.app.ui.account

import android.os.Looper
import com.torberel.app.R
import com.torberel.app.databinding.FragmentDeleteAccountBinding
import com.torberel.app.support.AppTest
import com.torberel.app.support.HomeApp
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.account.delete.DeleteAccountFragment
import com.torberel.app.ui.account.settings.AccountSettingsFragment
import com.torberel.app.ui.profile.ProfileFragment
import com.torberel.app.ui.profile.errorShown
import com.torberel.app.ui.profile.openProfileTab
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class DeleteAccountTest : AppTest() {

    private fun openDeleteAccount(): Pair<HomeApp, FragmentDeleteAccountBinding> {
        val app = openProfileTab()
        tapRow(app.screen<ProfileFragment>().binding.sectionAccountSettings)
        tapRow(app.open<AccountSettingsFragment>(R.id.accountSettingsFragment).binding.sectionAccountDelete)
        return app to app.open<DeleteAccountFragment>(R.id.deleteAccountFragment).binding
    }

    /**
     * call throws on a non-2xx reply, and runCatching turns that into false.
     */
    private fun StandIns.canLogIn(email: String, password: String) =
        runCatching { call("POST", "/api/v1/users/login", mapOf("email" to email, "password" to password)) }.isSuccess

    @Test
    fun withItsPasswordTheAccountIsDeletedAndTheAppGoesBackToLogin() = StandIns().use { s ->
        s.signIn("ann@example.com", "Secret1!")
        val (app, screen) = openDeleteAccount()

        screen.fieldPasswordCurrent.text = "Secret1!"
        // The tap sends the entered password in the DELETE body.
        screen.toolbar.btnAction.performClick()

        // Login sits on the main graph, not the home graph, so the activity's nav controller is
        // read.
        assertTrue(idleUntil { app.activity.nav.currentDestination?.id == R.id.loginFragment })
        assertTrue(s.backend.requests().contains("DELETE /api/v1/users/profile {\"password\":\"Secret1!\"}"))
        assertEquals("", Preference.accessToken)
        // After the delete, the server refuses the old login.
        assertTrue(!s.canLogIn("ann@example.com", "Secret1!"))
    }

    @Test
    fun anEmptyPasswordSendsNothingAndAWrongOneIsRefusedWithTheServersReason() = StandIns().use { s ->
        s.signIn("ann@example.com", "Secret1!")
        val (app, screen) = openDeleteAccount()

        // With the field empty, the tap sends no request.
        screen.toolbar.btnAction.performClick()
        assertTrue(s.backend.requests().none { it.startsWith("DELETE") })

        screen.fieldPasswordCurrent.text = "Secret2!"
        // The toolbar action takes a tap again half a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        screen.toolbar.btnAction.performClick()

        assertTrue(idleUntil { app.activity.errorShown() != null })
        assertEquals("Password is incorrect.", app.activity.errorShown())
        assertEquals(R.id.deleteAccountFragment, app.home.currentDestination?.id)
        // The account still exists and keeps its password.
        assertTrue(s.canLogIn("ann@example.com", "Secret1!"))
    }
}
