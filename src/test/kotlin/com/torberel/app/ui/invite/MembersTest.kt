package com.torberel.app.ui.invite

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.location
import com.torberel.app.support.received
import com.torberel.app.support.signIn
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.locations.awaitDestination
import com.torberel.app.ui.locations.detail.LocationDetailFragment
import com.torberel.app.ui.locations.errorShown
import com.torberel.app.ui.locations.home
import com.torberel.app.ui.locations.openLocation
import com.torberel.app.ui.locations.rowWith
import com.torberel.app.ui.locations.screen
import com.torberel.app.ui.locations.tap
import com.torberel.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MembersTest : AppTest() {

    private val bob = "bob@example.com"

    /** Bob and Ann have accounts; Ann owns "Home" (Bob a member of it when asked) and is signed in. */
    private fun StandIns.home(bobIsMember: Boolean): Int {
        // Bob signs in first and Ann last, so Ann's session is the one the app starts with.
        signIn(bob)
        val ann = signIn()
        val id = location(ann, "Home")
        // Role "1" is sent for a plain member. Making an admin later sends role "0".
        if (bobIsMember) call("POST", "/api/v1/locations/$id/members", mapOf("user" to bob, "role" to "1"), ann)
        return id
    }

    /** Location detail → "Users": the members of the location. */
    private fun MainActivity.openMembers(): RecyclerView {
        openLocation("Home")
        val detail = screen<LocationDetailFragment>().binding
        // The detail screen must finish loading before its invite row is tapped.
        assertTrue(idleUntil { detail.sectionName.getProperty() == "Home" })
        tap(detail.sectionInvite)
        awaitDestination(R.id.inviteUserListFragment)
        val list = screen<InvitedUsersListFragment>().binding.rvUsers
        // The list is ready once the owner's own row is bound.
        assertTrue(idleUntil { list.rowWith("ann@example.com") != null })
        return list
    }

    private fun RecyclerView.member(email: String): View {
        // Rows bind asynchronously, so the lookup waits before it returns.
        assertTrue(idleUntil { rowWith(email) != null })
        return rowWith(email)!!
    }

    @Test
    fun anOwnerInvitesAUserByEmailWhoThenShowsAmongTheMembers() = StandIns().use { s ->
        val id = s.home(bobIsMember = false)
        val app = startAtHome()
        val list = app.openMembers()
        // The owner's row shows the admin label.
        assertEquals(View.VISIBLE, list.member("ann@example.com").findViewById<View>(R.id.tvAdmin).visibility)
        // A text with no colour of its own takes the theme's, white on the dark screen.
        assertEquals(Color.WHITE, list.member("ann@example.com").findViewById<TextView>(R.id.tvEmail).currentTextColor)

        // The add-user button sits in the last laid-out row of the list.
        tap(list.getChildAt(list.childCount - 1).findViewById(R.id.btnAddUser))
        app.awaitDestination(R.id.inviteUserFragment)
        val invite = app.screen<InviteUserFragment>().binding
        invite.fieldEmail.text = bob
        tap(invite.btnSendLink)

        app.awaitDestination(R.id.inviteUserListFragment)
        // The invite goes out as exactly one POST carrying the email and the member role.
        assertEquals(listOf("""POST /api/v1/locations/$id/members {"user":"$bob","role":"1"}"""),
            s.received("POST /api/v1/locations/$id/members"))
        val shown = app.screen<InvitedUsersListFragment>().binding.rvUsers
        // A new member can be promoted, so the add-admin button shows on Bob's row.
        assertEquals(View.VISIBLE, shown.member(bob).findViewById<View>(R.id.btnAddAdmin).visibility)
    }

    @Test
    fun anOwnerMakesAMemberAnAdmin() = StandIns().use { s ->
        val id = s.home(bobIsMember = true)
        val app = startAtHome()
        val list = app.openMembers()

        tap(list.member(bob).findViewById(R.id.btnAddAdmin))
        // Promotion takes effect only after the confirm button in the dialog is tapped.
        tap(app.screen<MakeAdminDialog>().binding.btnConfirm)

        // The same list updates in place to show Bob as admin.
        assertTrue(idleUntil { list.member(bob).findViewById<View>(R.id.tvAdmin).visibility == View.VISIBLE })
        // The path is matched by prefix, so the member's id in the URL does not need to be known.
        // Its body sets role "0".
        assertTrue(s.received("PATCH /api/v1/locations/$id/members/").single().endsWith("""{"role":"0"}"""))
    }

    @Test
    fun anOwnerRemovesAMember() = StandIns().use { s ->
        val id = s.home(bobIsMember = true)
        val app = startAtHome()
        val list = app.openMembers()

        tap(list.member(bob).findViewById(R.id.btnDelete))
        val dialog = app.screen<DeleteUserDialog>().binding
        // The confirm text names both the user and the location.
        assertTrue(dialog.tvContent.text.contains(bob) && dialog.tvContent.text.contains("Home"))
        tap(dialog.btnDelete)

        // Bob's row goes away while the owner's row stays.
        assertTrue(idleUntil { list.rowWith(bob) == null && list.rowWith("ann@example.com") != null })
        assertEquals(1, s.received("DELETE /api/v1/locations/$id/members/").size)
        // The backend is checked directly with the app's current token: one member (Ann) remains.
        val members = s.call("GET", "/api/v1/locations/$id/members", token = com.torberel.app.utils.Preference.accessToken)!!
        assertEquals(1, members.get("count").asInt)
    }

    @Test
    fun anInvalidEmailCannotBeSentAndAnUnknownOneIsRefusedWithTheBackendsMessage() = StandIns().use { s ->
        val id = s.home(bobIsMember = false)
        val app = startAtHome()
        val list = app.openMembers()
        tap(list.getChildAt(list.childCount - 1).findViewById(R.id.btnAddUser))
        val invite = app.screen<InviteUserFragment>().binding

        // "carol@" is not a full email, so the send button stays disabled until the address is
        // valid.
        invite.fieldEmail.text = "carol@"
        assertFalse(invite.btnSendLink.isEnabled)
        invite.fieldEmail.text = "carol@example.com"
        assertTrue(invite.btnSendLink.isEnabled)
        tap(invite.btnSendLink)

        // An unknown address is sent, and the backend's message shows in the error dialog while
        // the app stays on the invite screen.
        assertEquals("No user with this email.", app.errorShown())
        assertEquals(R.id.inviteUserFragment, app.home.currentDestination?.id)
        assertTrue(s.received("POST /api/v1/locations/$id/members").isNotEmpty())
    }
}
