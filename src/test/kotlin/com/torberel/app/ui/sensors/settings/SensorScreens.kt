package com.torberel.app.ui.sensors.settings

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.torberel.app.support.HomeApp
import com.torberel.app.support.StandIns
import com.torberel.app.support.call
import com.torberel.app.support.startAtHome
import com.torberel.app.ui.main.MainActivity

/** The app gone on to the home graph, where the sensor screens open with a sensor's id. */
internal class SensorApp(activity: MainActivity) : HomeApp(activity) {
    /** Goes to a destination the way the screen before it does, with a sensorId argument. */
    inline fun <reified F : Fragment> openFor(destination: Int, sensorId: Int): F {
        home.navigate(destination, bundleOf("sensorId" to sensorId))
        return open(destination)
    }
}

/** Launches MainActivity and waits for the bottom-navigation home. */
internal fun startSensorApp() = SensorApp(startAtHome())

/** A sensor of the location, made on the stand-in (220 V, one phase); its id. */
internal fun StandIns.newSensor(token: String, location: Int, name: String, mac: String): Int {
    call("POST", "/api/v1/sensors",
        mapOf("location" to location, "name" to name, "macAddress" to mac, "voltage" to 220, "phase" to 1), token)
    return backend.sensorId(mac)
}

/** The sensor as the stand-in holds it. */
internal fun StandIns.sensorOf(token: String, id: Int) = call("GET", "/api/v1/sensors/$id", token = token)!!

/** The rows a recycler view shows, after laying it out on a phone-sized area. */
internal fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}
