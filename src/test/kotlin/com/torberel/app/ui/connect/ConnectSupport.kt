package com.torberel.app.ui.connect

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.torberel.app.R
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.Closeable
import java.net.InetSocketAddress
import java.time.Duration

/**
 * Runs the main looper with its clock moving (several times as fast as the wall clock), so the
 * screens' delay() posts fire while the stand-ins answer in real time, until the condition holds.
 */
fun runUntil(timeoutMs: Long = 60_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return true
        Thread.sleep(10)
    }
    return condition()
}

/**
 * The phone's way to the internet, as the app's connectivity check (the torberel.online address)
 * sees it: answers 204 while on.
 */
class Internet(@Volatile var on: Boolean) : Closeable {
    /** When the check last came. */
    @Volatile var lastCheck = 0L
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") {
            lastCheck = System.currentTimeMillis()
            it.sendResponseHeaders(if (on) 204 else 503, -1)
            it.close()
        }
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

/** A location of the signed-in account on the backend stand-in; its id. */
fun StandIns.location(token: String, name: String = "Flat"): Int =
    call("POST", "/api/v1/locations",
        mapOf("name" to name, "address" to "Main st", "currency" to "USD", "timeZoneRegion" to "Europe/Kyiv"), token)!!
        .get("id").asInt

/** MainActivity started from its launcher, at home; the beep has media the host can play. */
fun startAtHome(): MainActivity {
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    check(runUntil { activity.nav.currentDestination?.id == R.id.bottomNavigationFragment }) { "home not reached" }
    return activity
}

val MainActivity.nav: NavController get() = findNavController(R.id.navHostFragmentMain)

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
    if (!runUntil(timeoutMs, condition)) {
        throw AssertionError("$name: not reached; on ${resources.getResourceEntryName(nav.currentDestination!!.id)}, ${screens()}")
    }
}
