package com.torberel.app.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.torberel.app.R
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.ui.main.MainActivity
import org.robolectric.Robolectric
import java.io.Closeable
import java.net.InetSocketAddress

/** The app's connectivity check (the torberel.online address): answers 204 while on. */
internal class Online(@Volatile var on: Boolean = true) : Closeable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(if (on) 204 else 503, -1); it.close() }
        start()
    }

    init {
        System.setProperty("torberel.online", "http://127.0.0.1:${server.address.port}/generate_204")
    }

    override fun close() {
        System.clearProperty("torberel.online")
        server.stop(0)
    }
}

/** A location of the signed-in account, made on the stand-in; its id. */
internal fun StandIns.location(token: String, name: String): Int =
    call("POST", "/api/v1/locations",
        mapOf("name" to name, "address" to "Main st", "currency" to "USD", "timeZoneRegion" to "Europe/Kyiv"), token)!!
        .get("id").asInt

/** A sensor of the location, made on the stand-in; with kw it has reported once (and so is active). */
internal fun StandIns.sensor(token: String, location: Int, name: String, mac: String, kw: Double? = null): Int {
    val id = call("POST", "/api/v1/sensors",
        mapOf("location" to location, "name" to name, "macAddress" to mac, "voltage" to 220, "phase" to 1), token)!!
        .get("id").asInt
    kw?.let { backend.addSample(id, System.currentTimeMillis() / 1000, it, it * 4) }
    return id
}

/** The requests the stand-in received whose line starts with prefix. */
internal fun StandIns.received(prefix: String) = backend.requests().filter { it.startsWith(prefix) }

/** MainActivity as the launcher starts it, once it has gone on to the bottom-navigation home. */
internal fun startApp(): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    check(idleUntil { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment }) { "home not reached" }
    return activity
}

internal val MainActivity.nav: NavController get() = findNavController(R.id.navHostFragmentMain)

/** The inner NavHost of bottomNavigationFragment. */
internal fun MainActivity.homeHost(): NavHostFragment? {
    val outer = supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
    val bottom: Fragment = outer.childFragmentManager.fragments.firstOrNull {
        it.view != null && it.childFragmentManager.findFragmentById(R.id.navHostFragment) != null
    } ?: return null
    return bottom.childFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment
}

internal fun MainActivity.home(): HomeFragment? = homeHost()?.childFragmentManager?.primaryNavigationFragment as? HomeFragment

/** The sensor tiles Home shows, in order: name to the reading on the tile. */
internal fun HomeFragment.tiles(): List<Pair<String, String>> {
    val rv = binding.rvHome
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
        .filter { it.findViewById<TextView>(R.id.tvDeviceName) != null }
        .map { it.text(R.id.tvDeviceName) to it.text(R.id.tvKwh) }
}

/** Taps the row with this text in the bottom picker that shows (waiting for it); false if none came. */
internal fun MainActivity.tapPickerRow(text: String): Boolean {
    var row: View? = null
    val shown = idleUntil {
        val picker = supportFragmentManager.fragments.lastOrNull { it is androidx.fragment.app.DialogFragment && it.view != null }
        val rv = picker?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSelection) ?: return@idleUntil false
        row = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvPickerItem) }
            .firstOrNull { it?.text.toString() == text }
        row != null
    }
    row?.performClick()
    return shown
}

internal fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()
