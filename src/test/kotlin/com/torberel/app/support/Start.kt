package com.torberel.app.support

import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaPlayer

/** MainActivity started from its launcher, at home; the beep has media the host can play. */
fun startAtHome(): MainActivity {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    check(idleUntil { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment }) { "home not reached" }
    return activity
}

/** The controller of the main graph. */
val MainActivity.nav: NavController get() = findNavController(R.id.navHostFragmentMain)
