package com.torberel.app.ui.profile

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torberel.app.R
import com.torberel.app.support.idleUntil
import com.torberel.app.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/**
 * The app started from its launcher activity with a stored account, on the profile tab: the
 * activity and the home graph's controller (the one the profile, account and help screens use).
 */
internal class ProfileApp(val activity: MainActivity) {
    val main: NavController get() = activity.findNavController(R.id.navHostFragmentMain)
    val home: NavController get() = activity.findNavController(R.id.navHostFragment)

    /** The shown fragment of this type, anywhere in the activity's fragment tree. */
    inline fun <reified F : Fragment> screen(): F =
        checkNotNull(activity.supportFragmentManager.find { it is F && it.isVisible } as F?) { "no ${F::class.simpleName}" }

    /** Waits until the home graph shows this destination, then returns its fragment. */
    inline fun <reified F : Fragment> open(destination: Int): F {
        assertTrue(idleUntil { home.currentDestination?.id == destination && runCatching { screen<F>() }.isSuccess })
        return screen()
    }

    /** Taps a SectionView row (its click area). */
    fun tapRow(row: View) {
        row.findViewById<View>(R.id.sectionClickArea).performClick()
    }
}

internal fun FragmentManager.find(match: (Fragment) -> Boolean): Fragment? {
    for (f in fragments) {
        if (match(f)) return f
        f.childFragmentManager.find(match)?.let { return it }
    }
    return null
}

/** Launches MainActivity, waits for home, and selects the bottom bar's profile tab. */
internal fun openProfileTab(): ProfileApp {
    val app = ProfileApp(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    assertTrue(idleUntil { app.main.currentDestination?.id == R.id.bottomNavigationFragment })
    app.activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navProfile
    app.open<ProfileFragment>(R.id.profileFragment)
    return app
}

/** The message of the error dialog (with or without retry) the activity shows, if any. */
internal fun FragmentActivity.errorShown(): String? = listOf("ErrorDialog", "ErrorRetryDialog")
    .firstNotNullOfOrNull { supportFragmentManager.findFragmentByTag(it)?.arguments?.getString("torberel_bundle_error") }
