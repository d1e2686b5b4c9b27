package com.torberel.app.ui.sensors.detail

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.torberel.app.R
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.signIn
import com.torberel.app.ui.home.HomeFragment
import com.torberel.app.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** A signed-in user with one location and one sensor on the stand-in. */
internal class Fixture(val s: StandIns, val token: String, val location: Int, val sensor: Int) {
    val hourStart = System.currentTimeMillis() / 1000 / 3600 * 3600
}

/**
 * A location (USD, 2.5 per kWh, in zone) with sensor "Boiler"; the one signed in is its owner, or with
 * member set, a member the owner invited. Unless reported is false the sensor has reported once, a
 * day ago, so that it is active (Home lists only a location's active sensors).
 */
internal fun StandIns.ownerWithSensor(member: Boolean = false, reported: Boolean = true, zone: String = "UTC"): Fixture {
    val owner = signIn(if (member) "olga@example.com" else "ann@example.com")
    val location = call("POST", "/api/v1/locations",
        mapOf("name" to "Flat", "address" to "Main st", "currency" to "USD", "timeZoneRegion" to zone), owner)!!
        .get("id").asInt
    call("PATCH", "/api/v1/locations/$location", mapOf("defaultPrice" to "2.5"), owner)
    val sensor = call("POST", "/api/v1/sensors",
        mapOf("location" to location.toString(), "name" to "Boiler", "macAddress" to "AA:BB:CC:DD:EE:01",
            "voltage" to "220", "phase" to "1"), owner)!!.get("id").asInt
    if (reported) backend.addSample(sensor, System.currentTimeMillis() / 1000 - 86400, 0.5, 2.0)
    if (!member) return Fixture(this, owner, location, sensor)
    val token = signIn("ann@example.com")
    call("POST", "/api/v1/locations/$location/members", mapOf("user" to "ann@example.com", "role" to "1"), owner)
    return Fixture(this, token, location, sensor)
}

/** The last activity launch() started, to turn the phone with. */
internal lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

internal fun launch(): MainActivity {
    controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    val nav = activity.findNavController(R.id.navHostFragmentMain)
    assertTrue(idleUntil { nav.currentDestination?.id == R.id.bottomNavigationFragment })
    return activity
}


internal fun MainActivity.mainHost() =
    supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment

internal fun MainActivity.homeHost(): NavHostFragment? {
    val bottom: Fragment = mainHost().childFragmentManager.primaryNavigationFragment ?: return null
    return bottom.childFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment
}

internal fun MainActivity.homeNav(): NavController? = homeHost()?.navController

/** The screen on top of the home graph. */
internal inline fun <reified T : Fragment> MainActivity.screen(): T? =
    homeHost()?.childFragmentManager?.primaryNavigationFragment as? T

/** A dialog shown on either graph or by the activity's fragment manager. */
internal inline fun <reified T : DialogFragment> MainActivity.dialog(): T? =
    (mainHost().childFragmentManager.fragments + (homeHost()?.childFragmentManager?.fragments ?: emptyList()) +
        supportFragmentManager.fragments)
        .filterIsInstance<T>().lastOrNull { it.isAdded && !it.isRemoving && it.dialog?.isShowing == true }

/** A page of the detail pagers (they live in the activity's fragment manager). */
internal inline fun <reified T : Fragment> MainActivity.page(): T? =
    supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.view != null && !it.isRemoving }

/** A GET on the stand-in whose answer is a JSON array or object. */
internal fun StandIns.get(path: String, token: String): com.google.gson.JsonElement {
    val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(backend.baseUrl() + path.removePrefix("/")))
        .header("Authorization", "Token $token").GET().build()
    val body = java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString()).body()
    return com.google.gson.JsonParser.parseString(body)
}

/** Id of the sensor's pending command with this instruction, from its actions, or null. */
internal fun Fixture.pending(instruction: Int): Int? =
    s.get("/api/v1/sensors/$sensor/actions", token).asJsonArray.map { it.asJsonObject.getAsJsonObject("body") }
        .firstOrNull { it.get("instruction").asInt == instruction }?.get("commandId")?.takeIf { !it.isJsonNull }?.asInt

/** Requests that reached the stand-in since the given count. */
internal fun StandIns.requestsSince(count: Int) = backend.requests().drop(count)

/** Drags the wheel, as a finger does, until the item at index is in the middle. */
internal fun com.aigestudio.wheelpicker.WheelPicker.dragTo(index: Int) {
    val t = android.os.SystemClock.uptimeMillis()
    fun touch(action: Int, y: Float) = dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 100f, y, 0))
    var y = 2000f
    touch(android.view.MotionEvent.ACTION_DOWN, y)
    while (currentItemPosition != index && y > -2000f) touch(android.view.MotionEvent.ACTION_MOVE, --y)
    touch(android.view.MotionEvent.ACTION_UP, y)
}

/** Turns the phone to landscape or back, as its sensor reports. */
internal fun turn(landscape: Boolean) {
    org.robolectric.RuntimeEnvironment.setQualifiers(if (landscape) "+land" else "+port")
    controller.configurationChange(android.content.res.Configuration(controller.get().resources.configuration))
}

/** Taps a row of the commands screen. */
internal fun View.tapSection() = findViewById<View>(R.id.sectionClickArea).performClick()

/** Lays a list out in a phone-sized box so its rows exist, and returns the row at position. */
internal fun RecyclerView.row(position: Int): View? {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** From Home, taps the sensor's tile and waits for its detail screen. */
internal fun MainActivity.openDetail(s: StandIns): SensorDetailFragment {
    assertTrue("home lists the sensor " + s.backend.requests(), idleUntil(15000) {
        (screen<HomeFragment>()?.binding?.rvHome?.adapter?.itemCount ?: 0) > 0 })
    screen<HomeFragment>()!!.binding.rvHome.row(0)!!.performClick()
    assertTrue("detail opens", idleUntil { screen<SensorDetailFragment>()?.view != null })
    return screen<SensorDetailFragment>()!!
}
