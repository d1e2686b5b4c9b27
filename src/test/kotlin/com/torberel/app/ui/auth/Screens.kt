package com.torberel.app.ui.auth

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.torberel.app.R
import com.torberel.app.databinding.DialogErrorBinding
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.widget.customview.OtpView
import com.torberel.app.widget.error.ErrorDialog
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** The app launched as the launcher does, settled on the given destination of the main graph. */
internal fun launchOn(destination: Int): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java).setup().get().also { it.awaitScreen(destination) }

internal fun MainActivity.awaitScreen(destination: Int) =
    assertTrue("on ${resources.getResourceName(destination)}", idleUntil { nav.currentDestination?.id == destination })

/** The fragment shown by the main graph's NavHost. */
@Suppress("UNCHECKED_CAST")
internal fun <F : Fragment> MainActivity.screen(): F =
    (supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as F

/** The text of the error dialog on screen, or null. */
internal fun MainActivity.errorShown(): String? =
    (supportFragmentManager.findFragmentByTag(ErrorDialog::class.simpleName) as ErrorDialog?)
        ?.takeIf { it.isAdded && it.view != null }?.let { (it.binding as DialogErrorBinding).tvError.text.toString() }

internal fun OtpView.type(code: String) = findViewById<EditText>(R.id.etPinEntry).setText(code)

/** A verified account on the backend stand-in, with nothing stored on the device; its access key is returned. */
internal fun StandIns.account(email: String, password: String): String {
    val token = call("POST", "/api/v1/users/registration", mapOf("email" to email, "password" to password))!!
        .get("token").asString
    return call("POST", "/api/v1/users/verify", mapOf("token" to token, "code" to backend.lastOtp(email)))!!.get("key").asString
}
