/*
 * Walks the developer screen's rows in turn after signing in. The locations row starts the
 * location chooser in its home flow, and the member row shows a removal dialog with sample text.
 * The error row shows the generic error, and the logout row opens the logout dialog. The final
 * checks show that confirming that dialog leaves the stored access token and the current
 * destination unchanged.
 */
package com.torberel.app.utils.develop

import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.invite.DeleteUserDialog
import com.torberel.app.ui.locations.chooser.LocationChooserActivity
import com.torberel.app.ui.profile.ProfileLogOutDialog
import com.torberel.app.ui.profile.errorShown
import com.torberel.app.support.find
import com.torberel.app.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DevFragmentTest : AppTest() {

    @Test
    fun theDeveloperScreenOpensTheChooserTheMemberDialogTheErrorAndTheLogoutDialog() = StandIns().use { s ->
        val token = s.signIn()
        val activity = startAtHome()
        activity.nav.navigate(R.id.devFragment)
        var dev: DevFragment? = null
        assertTrue(idleUntil { dev = activity.supportFragmentManager.find { it is DevFragment && it.view != null } as DevFragment?; dev != null })
        val b = dev!!.binding
        // Clicks a row's click area, then lets the app run for 300 ms, since the predicate never
        // holds. Dialogs and activity starts have then happened before the checks that follow.
        fun tap(row: android.view.View) { row.findViewById<android.view.View>(R.id.sectionClickArea).performClick(); idleUntil(300) { false } }

        tap(b.devLocations)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(LocationChooserActivity::class.java.name, intent.component?.className)
        assertEquals("home", intent.getStringExtra("flow"))

        // The member dialog shows its sample member and location.
        tap(b.devDeleteUser)
        // The dialog is found under a tag made from its class's toString, which is the word class
        // followed by the qualified name.
        val member = activity.supportFragmentManager.findFragmentByTag(DeleteUserDialog::class.java.toString()) as DeleteUserDialog
        assertEquals("email@domain.ns will be removed from Home.", member.binding.tvContent.text.toString())
        member.binding.btnCancel.performClick()
        // Cancel dismisses the dialog. The wait ends once no dialog is showing.
        assertTrue(idleUntil { member.dialog?.isShowing != true })

        tap(b.devError)
        assertEquals("Something went wrong", activity.errorShown())

        // Log out here only confirms with a toast; the session stays.
        tap(b.devLogout)
        val logout = activity.supportFragmentManager.findFragmentByTag("ProfileLogOutDialog") as ProfileLogOutDialog
        logout.binding.btnLogout.performClick()
        assertEquals("Log out", ShadowToast.getTextOfLatestToast())
        assertEquals(token, Preference.accessToken)
        assertEquals(R.id.devFragment, activity.nav.currentDestination?.id)
    }
}
