/*
 * Checks the change-password screen reached from account settings: which entries enable save,
 * which rule each field shows, and what the server does with a correct or a wrong current
 * password. Each test signs in on the StandIns backend with a known password and checks the
 * outcome there, by the logged request and by logging in again. fill sets all three fields at once
 * and reports whether save is enabled, so one entry can be tried per assert.
 */
package com.torberel.app.ui.account

import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.databinding.FragmentChangePasswordBinding
import com.torberel.app.support.AppTest
import com.torberel.app.support.HomeApp
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.account.password.ChangePasswordFragment
import com.torberel.app.ui.account.settings.AccountSettingsFragment
import com.torberel.app.ui.profile.ProfileFragment
import com.torberel.app.ui.profile.errorShown
import com.torberel.app.ui.profile.openProfileTab
import com.torberel.app.widget.customview.InputPasswordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ChangePasswordTest : AppTest() {

    private fun openChangePassword(): Pair<HomeApp, FragmentChangePasswordBinding> {
        val app = openProfileTab()
        tapRow(app.screen<ProfileFragment>().binding.sectionAccountSettings)
        tapRow(app.open<AccountSettingsFragment>(R.id.accountSettingsFragment).binding.sectionChangePassword)
        return app to app.open<ChangePasswordFragment>(R.id.changePasswordFragment).binding
    }

    /**
     * The fields are filled in order, and the clickable state is read after the last one, once the
     * whole form has been checked.
     */
    private fun FragmentChangePasswordBinding.fill(old: String, new: String, confirm: String): Boolean {
        fieldPasswordOld.text = old
        fieldPasswordNew.text = new
        fieldPasswordConfirm.text = confirm
        return toolbar.btnAction.isClickable
    }

    /**
     * The error text that InputPasswordView shows for its current entry; it is empty when no rule
     * is broken.
     */
    private val InputPasswordView.shownError get() = findViewById<TextView>(R.id.error).text.toString()

    @Test
    fun theNewPasswordReplacesTheOldOneOnTheServer() = StandIns().use { s ->
        s.signIn("ann@example.com", "Secret1!")
        val (app, screen) = openChangePassword()

        assertTrue(screen.fill("Secret1!", "Better2@", "Better2@"))
        screen.toolbar.btnAction.performClick()

        app.open<AccountSettingsFragment>(R.id.accountSettingsFragment)
        // The toast is read only once settings are shown again, after the change went through.
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast())
        // The body carries the new password first and then the old one.
        assertTrue(s.backend.requests().contains(
            "PUT /api/v1/users/password/change {\"password\":\"Better2@\",\"oldPassword\":\"Secret1!\"}"))
        // call throws on a non-2xx reply, so this login passes only if the new password works;
        // Unit keeps the test method void for JUnit.
        s.call("POST", "/api/v1/users/login", mapOf("email" to "ann@example.com", "password" to "Better2@"))
        Unit
    }

    @Test
    fun saveStaysOffUntilTheFormHoldsAMatchingLongEnoughPasswordAndEachFieldNamesWhatItLacks() = StandIns().use { s ->
        s.signIn()
        val (_, screen) = openChangePassword()

        // Each line breaks one rule: an empty current password, a confirmation that does not
        // match, seven characters, and a "-" that is not allowed.
        assertFalse(screen.fill("", "Better2@", "Better2@"))
        assertFalse(screen.fill("Secret1!", "Better2@", "Better3@"))
        assertFalse(screen.fill("Secret1!", "Short1!", "Short1!"))
        assertFalse(screen.fill("Secret1!", "Better2-", "Better2-"))
        assertTrue(screen.fill("Secret1!", "Better2@", "Better2@"))

        // While typing, each field shows the first rule its text breaks.
        val rules = listOf("Short1!", "Better22", "Better!!", "better2!", "BETTER2!", "Better2!-", "Better2!").map {
            screen.fieldPasswordNew.text = it
            screen.fieldPasswordNew.shownError
        }
        assertEquals(listOf(
            "At least 8 characters",
            "Add a symbol (!@#\$%^&*)",
            "Add a number",
            "Add an uppercase letter",
            "Add a lowercase letter",
            "Contains characters that are not allowed",
            ""
        ), rules)
        // Locally refused entries never reach the server.
        assertTrue(s.backend.requests().none { it.contains("/password/change") })
    }

    @Test
    fun aWrongCurrentPasswordIsReportedAndTheScreenStays() = StandIns().use { s ->
        s.signIn("ann@example.com", "Secret1!")
        val (app, screen) = openChangePassword()

        // The wrong password still passes the local rules, so the server has to refuse it.
        assertTrue(screen.fill("Wrong1!x", "Better2@", "Better2@"))
        screen.toolbar.btnAction.performClick()

        assertTrue(idleUntil { app.activity.errorShown() != null })
        assertEquals("Your older password was entered incorrectly. Please enter it again.", app.activity.errorShown())
        assertEquals(R.id.changePasswordFragment, app.home.currentDestination?.id)
        // Logging in with the old password still works, so nothing was changed.
        s.call("POST", "/api/v1/users/login", mapOf("email" to "ann@example.com", "password" to "Secret1!"))
        Unit
    }
}
