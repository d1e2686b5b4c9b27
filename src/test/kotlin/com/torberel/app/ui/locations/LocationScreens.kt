package com.torberel.app.ui.locations

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torberel.app.R
import com.torberel.app.support.idleUntil
import com.torberel.app.ui.locations.list.LocationsListFragment
import com.torberel.app.ui.main.MainActivity
import com.torberel.app.ui.profile.ProfileFragment
import com.torberel.app.widget.dialog.WheelPickerDialog
import com.torberel.app.widget.error.ErrorDialog
import org.junit.Assert.assertTrue

// Helpers shared by the location, price and member tests: data prepared on the stand-in, and the
// screens reached and worked the way a user does.

/** The controller of the home graph (the bottom navigation's own host). */
internal val MainActivity.home: NavController get() = findNavController(R.id.navHostFragment)

internal fun MainActivity.awaitDestination(id: Int) =
    assertTrue("at ${home.currentDestination?.label}", idleUntil { home.currentDestination?.id == id })

/** Profile tab → "Locations" row: the list of my locations. */
internal fun MainActivity.openLocations(): RecyclerView {
    findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navProfile
    tap(screen<ProfileFragment>().requireView().findViewById(R.id.sectionSensors))
    awaitDestination(R.id.locationsListFragment)
    return screen<LocationsListFragment>().requireView().findViewById(R.id.rvLocations)
}

/** The list of locations → the row of that location: its detail screen. */
internal fun MainActivity.openLocation(name: String) {
    val list = openLocations()
    assertTrue(idleUntil { list.rowWith(name) != null })
    tap(list.rowWith(name)!!)
    awaitDestination(R.id.locationsDetailFragment)
}

/** The shown row of a list that holds that text, if any. */
internal fun RecyclerView.rowWith(text: String): View? =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> row.texts().any { it == text } }

internal fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Clicks a view (the click area of a section row), and lets the main looper run. */
internal fun tap(view: View) {
    // As a touch does, a disabled view takes no click.
    (view.findViewById<View>(R.id.sectionClickArea) ?: view).takeIf { it.isEnabled }?.performClick()
    idleUntil(50) { false }
}

/** In the shown wheel picker, turns the wheel to the first item that matches and confirms. */
internal fun MainActivity.pickInWheel(matches: (String) -> Boolean) {
    val dialog = screen<WheelPickerDialog>()
    val wheel = dialog.requireView().findViewById<WheelPicker>(R.id.wheel)
    val index = wheel.data.indexOfFirst { matches(it.toString()) }
    assertTrue("not in ${wheel.data}", index >= 0)
    turn(wheel, index)
    tap(dialog.requireView().findViewById(R.id.btnConfirm))
}

/** Turns a wheel to that item the way a swipe ends: a touch, then its release on that item. */
internal fun turn(wheel: WheelPicker, index: Int) {
    wheel.setSelectedItemPosition(index, false)
    val t = SystemClock.uptimeMillis()
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0f, 0f, 0))
}

/** The newest shown fragment of that type anywhere in the activity, once it is there. */
internal inline fun <reified T : Fragment> MainActivity.screen(): T {
    var found: T? = null
    assertTrue("no ${T::class.simpleName}", idleUntil {
        found = all(supportFragmentManager).filterIsInstance<T>().lastOrNull { it.isResumed && !it.isRemoving && it.view != null }
        found != null
    })
    return found!!
}

internal fun all(fm: FragmentManager): List<Fragment> =
    fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

/** The text of the error dialog the app shows, once one is shown. */
internal fun MainActivity.errorShown(): String =
    screen<ErrorDialog>().requireView().findViewById<TextView>(R.id.tvError).text.toString()
