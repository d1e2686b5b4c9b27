package com.torberel.app.ui.profile

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torberel.app.R
import com.torberel.app.support.HomeApp
import com.torberel.app.support.startAtHome

/** Launches MainActivity, waits for home, and selects the bottom bar's profile tab. */
internal fun openProfileTab(): HomeApp {
    val app = HomeApp(startAtHome())
    app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navProfile
    app.open<ProfileFragment>(R.id.profileFragment)
    return app
}

/** The message of the error dialog (with or without retry) the activity shows, if any. */
internal fun FragmentActivity.errorShown(): String? = listOf("ErrorDialog", "ErrorRetryDialog")
    .firstNotNullOfOrNull { supportFragmentManager.findFragmentByTag(it)?.arguments?.getString("torberel_bundle_error") }
