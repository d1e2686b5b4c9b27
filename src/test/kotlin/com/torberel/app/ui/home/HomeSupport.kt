package com.torberel.app.ui.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.torberel.app.R
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.idleUntil
import com.torberel.app.support.received
import com.torberel.app.ui.home.adapter.ElementAdder
import com.torberel.app.ui.home.adapter.HomeAdapter
import com.torberel.app.ui.main.MainActivity

/** A sensor of the location, made on the stand-in; with kw it has reported once (and so is active). */
internal fun StandIns.sensor(token: String, location: Int, name: String, mac: String, kw: Double? = null): Int {
    val id = call("POST", "/api/v1/sensors",
        mapOf("location" to location, "name" to name, "macAddress" to mac, "voltage" to 220, "phase" to 1), token)!!
        .get("id").asInt
    kw?.let { backend.addSample(id, System.currentTimeMillis() / 1000, it, it * 4) }
    return id
}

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

/**
 * Waits until Home has stopped fetching sensors (the list grows, so it asks for the next page, more than once at
 * start): no new request and no new answer over a short while, the owner's add-sensor tile in place. A page still
 * on its way when a socket message changes the list would put the list back as it was.
 */
internal fun HomeFragment.settled(s: StandIns): Boolean = idleUntil {
    val before = s.received("GET /api/v1/sensors").size to viewModel.offset
    tiles()
    idleUntil(300) { false }
    tiles()
    val adapter = binding.rvHome.adapter as HomeAdapter
    adapter.elements.lastOrNull() is ElementAdder && before == (s.received("GET /api/v1/sensors").size to viewModel.offset)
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
