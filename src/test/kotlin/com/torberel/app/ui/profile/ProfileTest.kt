/*
 * Checks the profile tab against a user stored on the StandIns backend: the name set by a PUT, the
 * sign-in email and the version text. Its rows must then open their screens, and each way back
 * must return to the profile. Screens are reached with tapRow and awaited with app.open. The way
 * back differs per row: system back, popping the home nav controller, or the toolbar's back
 * button.
 */
package com.torberel.app.ui.profile

import android.view.View
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.account.settings.AccountSettingsFragment
import com.torberel.app.ui.help.main.HelpFragment
import com.torberel.app.ui.locations.list.LocationsListFragment
import com.torberel.app.ui.notification.settings.NotificationSettingsFragment
import com.torberel.app.ui.profile.about.AppAboutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileTest : AppTest() {

    @Test
    fun theProfileTabShowsTheServersUserAndTheAppVersionAndItsRowsOpenTheirScreens() = StandIns().use { s ->
        val token = s.signIn("ann@example.com")
        // The name changes on the server after sign-in, so the tab can only show it by fetching
        // the profile.
        s.call("PUT", "/api/v1/users/profile", mapOf("name" to "Ann Lee"), token)

        val app = openProfileTab()
        val profile = app.screen<ProfileFragment>()

        // Fetched once by the splash check and once more when the profile tab opens.
        assertTrue(idleUntil {
            // Two fetches with the progress hidden means the tab's own fetch has finished, not
            // only the splash's.
            s.backend.requests().count { it == "GET /api/v1/users/profile" } == 2 && !profile.binding.progress.isShown
        })
        assertTrue(idleUntil { profile.binding.tvUserName.text.toString() == "Ann Lee" })
        assertEquals("ann@example.com", profile.binding.tvUserEmail.text.toString())
        // Exact text including the version name and code, so it has to follow any version change.
        assertEquals("Production 1.0 (1)", profile.binding.tvVersion.text.toString())

        tapRow(profile.binding.sectionAccountSettings)
        app.open<AccountSettingsFragment>(R.id.accountSettingsFragment)
        // Back goes from a screen of the home graph to the one before, here the profile.
        app.activity.onBackPressedDispatcher.onBackPressed()
        tapRow(app.open<ProfileFragment>(R.id.profileFragment).binding.sectionNotifications)
        app.open<NotificationSettingsFragment>(R.id.notificationFragmentSettings)
        // Popping the home controller stands in for back here, leaving the profile as the
        // destination again.
        app.home.popBackStack()
        tapRow(app.open<ProfileFragment>(R.id.profileFragment).binding.sectionSensors)
        app.open<LocationsListFragment>(R.id.locationsListFragment)
        app.home.popBackStack()
        tapRow(app.open<ProfileFragment>(R.id.profileFragment).binding.sectionHelp)
        app.open<HelpFragment>(R.id.helpFragment).binding.toolbar.findViewById<View>(R.id.back).performClick()
        app.open<ProfileFragment>(R.id.profileFragment)
        // None of the back steps may leave the home graph and finish the activity.
        assertFalse(app.activity.isFinishing)
    }

    @Test
    fun aboutTheAppShowsTheInstalledVersion() = StandIns().use { s ->
        s.signIn()
        val app = openProfileTab()

        tapRow(app.screen<ProfileFragment>().binding.sectionAbout)
        val about = app.open<AppAboutFragment>(R.id.appAboutFragment)

        // The about screen shows the same version name, here without its code.
        assertEquals("Version 1.0", about.binding.tvAppVersion.text.toString())
    }
}
