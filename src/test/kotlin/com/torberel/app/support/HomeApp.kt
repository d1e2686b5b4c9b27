package com.torberel.app.support

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.ui.main.MainActivity
import org.junit.Assert.assertTrue

/** The app started from its launcher activity with a stored account, gone on to the home graph. */
open class HomeApp(val activity: MainActivity) {
    val home: NavController get() = activity.findNavController(R.id.navHostFragment)

    /** The shown fragment of this type, anywhere in the activity's fragment tree. */
    inline fun <reified F : Fragment> screen(): F =
        checkNotNull(activity.supportFragmentManager.find { it is F && it.isVisible } as F?) { "no ${F::class.simpleName}" }

    /** Waits until the home graph shows this destination, then returns its fragment. */
    inline fun <reified F : Fragment> open(destination: Int): F {
        assertTrue(idleUntil { home.currentDestination?.id == destination && runCatching { screen<F>() }.isSuccess })
        return screen()
    }
}

fun FragmentManager.find(match: (Fragment) -> Boolean): Fragment? {
    for (f in fragments) {
        if (match(f)) return f
        f.childFragmentManager.find(match)?.let { return it }
    }
    return null
}

/** Taps a SectionView row (its click area). */
fun tapRow(row: View) {
    row.findViewById<View>(R.id.sectionClickArea).performClick()
}
