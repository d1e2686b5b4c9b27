/*
 * Drives the account settings screens from the profile tab against the backend that StandIns
 * starts, and checks the result both on screen and on the server. Each test signs in through the
 * backend first, then opens the settings through HomeApp, which waits for each destination before
 * a step goes on. Changes made on screen are checked in two ways: against the "METHOD path body"
 * lines the backend logs, and against the profile the backend returns afterwards. Avatar changes
 * go through the image picker, and the test plays the host's gallery and camera by answering the
 * started intents.
 */
package com.torberel.app.ui.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.HomeApp
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.find
import com.torberel.app.support.idleUntil
import com.torberel.app.support.signIn
import com.torberel.app.support.tapRow
import com.torberel.app.ui.account.email.AccountEmailFragment
import com.torberel.app.ui.account.name.AccountNameFragment
import com.torberel.app.ui.account.settings.AccountSettingsFragment
import com.torberel.app.ui.profile.ProfileFragment
import com.torberel.app.ui.profile.errorShown
import com.torberel.app.ui.profile.openProfileTab
import com.torberel.app.widget.bottompicker.BottomPickerDialog
import com.torberel.app.widget.dialog.WheelPickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File

class AccountSettingsTest : AppTest() {

    /**
     * Taps the Account settings row on the profile screen, then waits until the home graph shows
     * the settings fragment.
     */
    private fun openAccountSettings(): HomeApp {
        val app = openProfileTab()
        tapRow(app.screen<ProfileFragment>().binding.sectionAccountSettings)
        app.open<AccountSettingsFragment>(R.id.accountSettingsFragment)
        return app
    }

    /**
     * The !! fails if the reply is not a JSON object; call already throws on a non-2xx status.
     */
    private fun StandIns.profile(token: String) = call("GET", "/api/v1/users/profile", token = token)!!

    /** Taps the action with this text in the avatar's bottom sheet; returns the texts it offered. */
    private fun HomeApp.chooseAvatarAction(text: String): List<String> {
        lateinit var list: RecyclerView
        // Waits until the bottom sheet is added and its list has laid out at least one row, then
        // keeps that list.
        assertTrue(idleUntil {
            val sheet = activity.supportFragmentManager.find { it is BottomPickerDialog && it.isAdded }
            sheet?.view?.findViewById<RecyclerView>(R.id.rvSelection)?.also { list = it }?.childCount?.let { it > 0 } == true
        })
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvPickerItem) }
        // first throws if no offered action has this text, so a missing action fails the test
        // here.
        rows.first { it.text == text }.performClick()
        return rows.map { it.text.toString() }
    }

    @Test
    fun theNameAndTheEmailAreChangedOnTheServerAndShownInTheSettings() = StandIns().use { s ->
        val token = s.signIn("ann@example.com")
        // The name is set on the server before the app opens, so the name screen must load it from
        // there.
        s.call("PUT", "/api/v1/users/profile", mapOf("name" to "Ann"), token)
        val app = openAccountSettings()

        tapRow(app.screen<AccountSettingsFragment>().binding.sectionName)
        val name = app.open<AccountNameFragment>(R.id.accountNameFragment).binding
        // The field starts empty and fills once the profile arrives, so the edit waits for it.
        assertTrue(idleUntil { name.fieldName.text == "Ann" })
        name.fieldName.text = "Ann Lee"
        // Save becomes clickable only once the entry differs from the loaded value and passes the
        // field's check.
        assertTrue(name.toolbar.btnAction.isClickable)
        name.toolbar.btnAction.performClick()
        // open waits for the navigation back to settings; the binding is fetched again because the
        // fragment is new.
        var settings = app.open<AccountSettingsFragment>(R.id.accountSettingsFragment).binding
        assertTrue(idleUntil { settings.sectionName.getProperty() == "Ann Lee" })

        tapRow(settings.sectionEmail)
        val email = app.open<AccountEmailFragment>(R.id.accountEmailFragment).binding
        assertTrue(idleUntil { email.fieldEmail.text == "ann@example.com" })
        email.fieldEmail.text = "ann.lee@example.com"
        assertTrue(email.toolbar.btnAction.isClickable)
        email.toolbar.btnAction.performClick()
        settings = app.open<AccountSettingsFragment>(R.id.accountSettingsFragment).binding
        assertTrue(idleUntil { settings.sectionEmail.getProperty() == "ann.lee@example.com" })

        // Each change is sent as its own PUT that carries only the changed field.
        assertTrue(s.backend.requests().containsAll(listOf(
            "PUT /api/v1/users/profile {\"name\":\"Ann Lee\"}",
            "PUT /api/v1/users/profile {\"email\":\"ann.lee@example.com\"}"
        )))
        assertEquals("Ann Lee", s.profile(token).get("name").asString)
        assertEquals("ann.lee@example.com", s.profile(token).get("email").asString)
    }

    @Test
    fun aChosenOrTakenPhotoIsUploadedAsTheAvatarAndCanBeDeletedAgain() = StandIns().use { s ->
        val token = s.signIn()
        val app = openAccountSettings()
        val settings = app.screen<AccountSettingsFragment>().binding
        val host = shadowOf(app.activity)
        // The content the gallery and camera answers provide; the picker copies it into its cache
        // folder.
        val jpeg = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
        // A JSON null avatar becomes a Kotlin null, so the checks below can test for "no avatar".
        fun avatar() = s.profile(token).get("avatar").takeUnless { it.isJsonNull }?.asString
        fun changePhoto(action: String): List<String> {
            // Once the last change is done and the screen's user has the server's avatar.
            val user = app.screen<AccountSettingsFragment>().viewModel.user
            // orEmpty makes null and "" equal, so after a delete the screen's null avatar matches
            // the server's null.
            assertTrue(idleUntil { settings.btnChangePhoto.isClickable && user.value?.avatar.orEmpty() == avatar().orEmpty() })
            settings.btnChangePhoto.performClick()
            return app.chooseAvatarAction(action)
        }

        // The gallery and the camera are the host's part: they answer the picker's request.
        val photo = Uri.parse("content://media/external/images/media/7")
        // Without this, the resolver would have nothing to return for the chosen uri and the
        // picker would report an error.
        shadowOf(app.activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(jpeg))
        // With no avatar yet, the sheet offers only two actions.
        assertEquals(listOf("Choose photo", "Take photo"), changePhoto("Choose photo"))
        // Robolectric records the intent the picker started instead of launching an app, and the
        // test answers it.
        val gallery = host.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        host.receiveResult(gallery, Activity.RESULT_OK, Intent().setData(photo))
        assertTrue(idleUntil { avatar() != null })
        val chosen = avatar()!!
        // The backend stores the upload and hands back a URL under its own media path.
        assertTrue(chosen.startsWith(s.backend.baseUrl() + "media/avatars/"))
        val upload = s.backend.requests().single { it.startsWith("PATCH /api/v1/users/profile") }
        // single fails if more than one upload was sent; the image goes up as a multipart part
        // named avatar.
        assertTrue(upload.contains("name=\"avatar\"") && upload.contains("Content-Type: image/jpeg"))

        // Without the camera permission the picker ends with PickedResult.Error and starts no
        // camera intent.
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Once an avatar exists, Delete photo is offered as a third action.
        assertEquals(listOf("Choose photo", "Take photo", "Delete photo"), changePhoto("Take photo"))
        val camera = host.nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera intent carries the file it should write to, behind the app's provider
        // authority.
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.torberel.app.provider", output.authority)
        // Plays the camera app: the bytes go to the cache file that the output uri names, by its
        // last path segment.
        File(app.activity.cacheDir, "image_picker/" + output.lastPathSegment).writeBytes(jpeg)
        // A camera result carries no data, because the photo is already in the output file.
        host.receiveResult(camera, Activity.RESULT_OK, null)
        assertTrue(idleUntil { avatar().let { it != null && it != chosen } })

        changePhoto("Delete photo")
        assertTrue(idleUntil { avatar() == null })
        // Three PATCHes in all: the chosen photo, the taken photo and the delete.
        assertEquals(3, s.backend.requests().count { it.startsWith("PATCH /api/v1/users/profile") })
    }

    @Test
    fun theTimeFormatIsShownAsTheServerHasItAndChangedThroughTheWheel() = StandIns().use { s ->
        val token = s.signIn()
        val app = openAccountSettings()
        val settings = app.screen<AccountSettingsFragment>().binding
        // A fresh account's time format is shown as AM/PM.
        assertTrue(idleUntil { settings.sectionTimeFormat.getProperty() == "AM/PM" })

        tapRow(settings.sectionTimeFormat)
        lateinit var wheel: WheelPickerDialog
        // The dialog counts as shown only once its view exists, because the binding below needs
        // it.
        assertTrue(idleUntil {
            (app.activity.supportFragmentManager.find { it is WheelPickerDialog && it.view != null } as WheelPickerDialog?)
                ?.also { wheel = it } != null
        })
        // Confirming without turning the wheel takes the other format.
        wheel.binding.btnConfirm.performClick()

        assertTrue(idleUntil { settings.sectionTimeFormat.getProperty() == "24-hours" })
        // 24-hours is sent as the en-GB dateTimeFormat.
        assertTrue(s.backend.requests().contains("PATCH /api/v1/users/profile {\"dateTimeFormat\":\"en-GB\"}"))
        assertEquals("en-GB", s.call("GET", "/api/v1/users/profile/settings", token = token)!!.get("dateTimeFormat").asString)
    }

    @Test
    fun anUnchangedEmptyOrInvalidEntryKeepsSaveOffAndATakenEmailIsRefusedByTheServer() = StandIns().use { s ->
        s.signIn("bob@example.com")
        val token = s.signIn("ann@example.com")
        s.call("PUT", "/api/v1/users/profile", mapOf("name" to "Ann"), token)
        val app = openAccountSettings()

        tapRow(app.screen<AccountSettingsFragment>().binding.sectionName)
        val name = app.open<AccountNameFragment>(R.id.accountNameFragment).binding
        assertTrue(idleUntil { name.fieldName.text == "Ann" })
        // An unchanged name keeps save off.
        assertFalse(name.toolbar.btnAction.isClickable)
        name.fieldName.text = ""
        assertFalse(name.toolbar.btnAction.isClickable)
        assertEquals("Too few characters", name.fieldName.findViewById<TextView>(R.id.error).text.toString())
        // Back from the name screen; the next open waits for settings again.
        app.home.popBackStack()

        tapRow(app.open<AccountSettingsFragment>(R.id.accountSettingsFragment).binding.sectionEmail)
        val email = app.open<AccountEmailFragment>(R.id.accountEmailFragment).binding
        assertTrue(idleUntil { email.fieldEmail.text == "ann@example.com" })
        email.fieldEmail.text = "ann.example.com"
        assertFalse(email.toolbar.btnAction.isClickable)
        assertEquals("Invalid e-mail", email.fieldEmail.findViewById<TextView>(R.id.error).text.toString())

        // Passes the local check, so only the server's reply can refuse it.
        email.fieldEmail.text = "bob@example.com"
        email.toolbar.btnAction.performClick()
        assertTrue(idleUntil { app.activity.errorShown() == "A user with this email already exists." })
        // A refused save keeps the user on the email screen, and the server still has the old
        // email.
        assertEquals(R.id.accountEmailFragment, app.home.currentDestination?.id)
        assertEquals("ann@example.com", s.profile(token).get("email").asString)
    }
}
