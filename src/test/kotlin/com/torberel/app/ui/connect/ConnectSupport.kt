package com.torberel.app.ui.connect

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.torberel.app.R
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.ui.main.MainActivity

private val MainActivity.mainHost get() = supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment

/** The fragment or dialog of the main graph's current destination. */
inline fun <reified T : Fragment> MainActivity.screen(): T? = screens().filterIsInstance<T>().lastOrNull()

fun MainActivity.screens(): List<Fragment> = mainHost.childFragmentManager.fragments

/** The home graph's current screen, inside bottomNavigationFragment. */
inline fun <reified T : Fragment> MainActivity.homeScreen(): T? {
    val bottom = screens().firstOrNull { it.childFragmentManager.findFragmentById(R.id.navHostFragment) != null } ?: return null
    val inner = bottom.childFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    return inner.childFragmentManager.primaryNavigationFragment as? T
}

/** A dialog shown on the activity's own fragment manager (the guides). */
inline fun <reified T : Fragment> MainActivity.shown(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded }

/** Runs the app until the condition holds, failing with the step's name when it does not. */
fun MainActivity.step(name: String, timeoutMs: Long = 60_000, condition: () -> Boolean) {
    if (!idleUntil(timeoutMs, condition)) {
        throw AssertionError("$name: not reached; on ${resources.getResourceEntryName(nav.currentDestination!!.id)}, ${screens()}")
    }
}
