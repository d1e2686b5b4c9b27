/*
 * A toolbar view for one sensor screen that inflates its own layout and fills it from a Sensor in
 * setup. Child views are looked up lazily from the inflated layout, and the init block builds a
 * pulsing alpha animation on the state label. setup sets the title, battery and Wi-Fi levels,
 * last-sync text, a state label with a matching background, and a signal-strength label, then
 * starts or ends the pulse depending on whether the sensor is updating. The remaining methods
 * attach click actions, toggle the options and pause buttons, or replace the sync text after setup
 * has run.
 */
package com.torberel.app.widget.customview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.torberel.app.R
import com.torberel.app.base.BaseActivity
import com.torberel.app.database.entity.Sensor
import com.torberel.app.utils.extensions.clip
import com.torberel.app.utils.extensions.format
import com.torberel.app.utils.extensions.gone
import com.torberel.app.utils.extensions.isValid
import com.torberel.app.utils.extensions.parseDate
import com.torberel.app.utils.extensions.safeClick
import com.torberel.app.utils.extensions.showIf
import com.torberel.app.utils.extensions.visible
import com.torberel.app.utils.extensions.visibleIf
import com.torberel.app.widget.battery.BatteryView
import com.torberel.app.widget.wifi.WiFiView
import java.util.Date

class SensorToolbar : FrameLayout {

    /**
     * Assigned once in init and driven only by setup, which starts it while the sensor is updating
     * and ends it otherwise.
     */
    private val stateAnimator: ObjectAnimator

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflates with attachToRoot true, so the returned view is this toolbar itself and every
     * lookup below searches its children; the first access to any child view triggers the
     * inflation.
     */
    internal val view by lazy {

        LayoutInflater.from(context).inflate(R.layout.view_toolbar_sensor, this, true)
    }

    private val batteryView by lazy {
        view.findViewById<BatteryView>(R.id.batteryView)
    }

    private val wifiView by lazy {
        view.findViewById<WiFiView>(R.id.wifiView)
    }

    private val btnBack by lazy {
        view.findViewById<FrameLayout>(R.id.back)
    }

    private val titleView by lazy {
        view.findViewById<TextView>(R.id.title)
    }

    private val titleSync by lazy {
        view.findViewById<TextView>(R.id.sync)
    }

    private val state by lazy {
        view.findViewById<TextView>(R.id.state)
    }

    private val wifiStrength by lazy {
        view.findViewById<TextView>(R.id.wifiStrength)
    }

    private val titleBattery by lazy {
        view.findViewById<TextView>(R.id.batteryPercent)
    }

    private val options by lazy {
        view.findViewById<FrameLayout>(R.id.options)
    }

    private val pause by lazy {
        view.findViewById<FrameLayout>(R.id.pause)
    }

    /**
     * Must stay after the lazy declarations: initializers run in textual order, and reading state
     * here needs its delegate to exist already.
     */
    init {
        // Pulses the state label while the sensor is updating
        stateAnimator = ObjectAnimator.ofFloat(
            state,
            "alpha",
            0.5f, 1f
        ).also {
            it.repeatCount = ObjectAnimator.INFINITE
            it.repeatMode = ObjectAnimator.REVERSE
            it.duration = 400L
        }
    }

    /**
     * Fills every part of the toolbar from the sensor. It can be called again for a new snapshot,
     * because each call overwrites the texts, backgrounds and visibility it sets. With isCommands
     * true, a fixed commands title replaces the sensor name.
     */
    fun setup(activity: BaseActivity<*>, sensor: Sensor, format: String, isCommands: Boolean = false) {
        btnBack.safeClick {
            activity.onBackPressed()
        }
        titleView.text = if (!isCommands) sensor.name else context.getString(R.string.sensor_menu_commands)
        batteryView.setLevel(sensor.batteryLevel)

        wifiView.setLevel(sensor.wiFiLevel)

        // The stored sync time is reformatted to a time only when its date, rendered as dd.MM.yy,
        // equals today's date in that pattern; otherwise the date is added. A null result from
        // either step becomes an empty string.
        val syncTime = when (format) {
            "en-US" -> {
                // The elvis binds tighter than ==, so a missing sync time compares "" against
                // today's date string instead of comparing null.
                if (sensor.data?.syncDatetime?.parseDate("dd.MM.yy") ?: "" == Date().format("dd.MM.yy")) {
                    sensor.data?.syncDatetime?.parseDate("h:mm a")
                } else {
                    sensor.data?.syncDatetime?.parseDate("h:mm a, MMM d")
                }
            }
            else -> {
                if (sensor.data?.syncDatetime?.parseDate("dd.MM.yy") ?: "" == Date().format("dd.MM.yy")) {
                    sensor.data?.syncDatetime?.parseDate("HH:mm")
                } else {
                    sensor.data?.syncDatetime?.parseDate("HH:mm, dd MMM")
                }
            }
        } ?: ""

        // Same as above, but reading the sync time as an ISO-8601 UTC timestamp
        val syncTimeIso = when (format) {
            "en-US" -> {
                if (
                    sensor.data?.syncDatetime?.parseDate(
                        "dd.MM.yy",
                        storedDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                    ) ?: "" == Date().format(
                        "dd.MM.yy"
                    )
                ) {
                    sensor.data?.syncDatetime?.parseDate("h:mm a", storedDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'")
                } else {
                    sensor.data?.syncDatetime?.parseDate("h:mm a, MMM d", storedDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'")
                }
            }
            else -> {
                if (sensor.data?.syncDatetime?.parseDate("dd.MM.yy", "yyyy-MM-dd'T'HH:mm:ss'Z'") ?: "" == Date().format("dd.MM.yy")) {
                    sensor.data?.syncDatetime?.parseDate("HH:mm", "yyyy-MM-dd'T'HH:mm:ss'Z'")
                } else {
                    sensor.data?.syncDatetime?.parseDate("HH:mm, dd MMM", storedDateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'")
                }
            }
        } ?: ""

        // The first non-empty result wins: syncTime, then syncTimeIso, otherwise the out-of-sync
        // string.
        val text = if (syncTime.isNotEmpty()) syncTime else if (syncTimeIso.isNotEmpty()) syncTimeIso else if (syncTime.isEmpty()) context.getString(R.string.format_out_of_sync) else if (syncTimeIso.isEmpty()) context.getString(R.string.format_out_of_sync) else ""
        // The out-of-sync string is shown unchanged. Any other result goes into the last-sync
        // format with am/pm uppercased, so "3:05 pm" is shown as "3:05 PM".
        if (text == context.getString(R.string.format_out_of_sync)) titleSync.text = text else titleSync.text = context.getString(R.string.format_last_sync, text.replace("am", "AM").replace("pm", "PM"))
        titleSync.showIf(text.isNotEmpty())
        // Branches are tried in order and the first match wins. A sensor with status on, no
        // faults, no modes and no sync error gets the turned-on background. Recalibration takes
        // precedence over every later branch. An updating sensor gets the updating background,
        // except in the analytic/online and recalibration branches.
        state.setBackgroundResource(
            when {
                sensor.data?.event?.status == true &&
                    sensor.data?.event?.malfunction == false &&
                    sensor.data?.event?.analyticMode == false &&
                    sensor.data?.event?.onlineMode == false &&
                    !sensor.syncError &&
                    sensor.data?.event?.deepSleepMode == false &&
                    sensor.data?.event?.recalibrationMode == false ->
                    if (sensor.data?.isUpdating == true) R.drawable.bg_label_updating else R.drawable.bg_label_turned_on

                sensor.syncError && sensor.data?.event?.recalibrationMode == false -> {
                    if (sensor.data?.isUpdating == true) R.drawable.bg_label_updating else R.drawable.bg_label_sync_error
                }

                (sensor.data?.event?.analyticMode == true || sensor.data?.event?.onlineMode == true) &&
                    sensor.data?.event?.recalibrationMode == false -> {
                    R.drawable.bg_label_analytic
                }

                sensor.data?.event?.deepSleepMode == true && sensor.data?.event?.recalibrationMode == false -> {
                    if (sensor.data?.isUpdating == true) R.drawable.bg_label_updating else R.drawable.bg_label_deep_sleep
                }

                sensor.data?.event?.recalibrationMode == true -> R.drawable.bg_label_recalibration

                else -> {
                    if (sensor.data?.isUpdating == true) R.drawable.bg_label_updating else R.drawable.bg_label_turned_off
                }
            }
        )
        wifiStrength.clip()
        // These are descending progressions, so 0 downTo -30 covers -30..0. For example, -50 is
        // good, -69 is average and -75 is poor. Anything outside these bands, such as below -80 or
        // above 0, falls to bad.
        when (sensor.data?.signalStrength) {
            in 0 downTo -30 -> wifiStrength.text = context.getString(R.string.wi_fi_signal_excellent)
            in -31 downTo -67 -> wifiStrength.text = context.getString(R.string.wi_fi_signal_good)
            in -68 downTo -70 -> wifiStrength.text = context.getString(R.string.wi_fi_signal_average)
            in -71 downTo -80 -> wifiStrength.text = context.getString(R.string.wi_fi_signal_poor)
            else -> wifiStrength.text = context.getString(R.string.wi_fi_signal_bad)
        }

        state.clip()
        // Follows the same precedence as the background above. The one difference is that analytic
        // is checked before online, so a sensor with both modes on shows the analytic label.
        state.text = when {
            sensor.data?.event?.status == true &&
                sensor.data?.event?.malfunction == false &&
                sensor.data?.event?.analyticMode == false &&
                sensor.data?.event?.onlineMode == false &&
                !sensor.syncError &&
                sensor.data?.event?.deepSleepMode == false &&
                sensor.data?.event?.recalibrationMode == false -> {
                if (sensor.data?.isUpdating == true) context.getString(R.string.format_status_updating_state) else context.getString(R.string.format_status_turned_on_state)
            }

            sensor.syncError && sensor.data?.event?.recalibrationMode == false -> {
                if (sensor.data?.isUpdating == true) context.getString(R.string.format_status_updating_state) else context.getString(R.string.format_status_error_state)
            }

            sensor.data?.event?.analyticMode == true && sensor.data?.event?.recalibrationMode == false -> {
                context.getString(R.string.format_status_analytic_mode_state)
            }

            sensor.data?.event?.onlineMode == true && sensor.data?.event?.recalibrationMode == false -> {
                context.getString(R.string.format_status_online_mode_state)
            }

            sensor.data?.event?.deepSleepMode == true && sensor.data?.event?.recalibrationMode == false -> {
                if (sensor.data?.isUpdating == true) context.getString(R.string.format_status_updating_state) else context.getString(R.string.format_status_deep_sleep_mode_state)
            }

            sensor.data?.event?.recalibrationMode == true -> {
                context.getString(R.string.format_status_recalibration_mode_state)
            }

            else -> {
                if (sensor.data?.isUpdating == true) context.getString(R.string.format_status_updating_state) else context.getString(R.string.format_status_turned_off_state)
            }
        }

        // end() stops the infinite pulse. Without it, a label that was animated in an earlier
        // setup call would keep blinking after updating finishes.
        if (sensor.data?.isUpdating == true) {
            stateAnimator.start()
        } else {
            stateAnimator.end()
        }

        // With no battery value the label shows "--". With a value, the label is shown only if
        // isValid passes, and its text is then replaced by the percent string below.
        if (sensor.data?.battery == null) { titleBattery.text = "--"; titleBattery.visible() } else titleBattery.visibleIf(sensor.data?.battery?.isValid() ?: false)

        sensor.data?.battery?.let {
            titleBattery.text = context.getString(R.string.format_battery_percent, it.toString())
        }
    }

    /**
     * Only attaches the click action; showing or hiding the options button is up to showOptions
     * and setupPauseButton.
     */
    fun onOpenOptions(action: () -> Unit) {
        options.safeClick(action)
    }

    fun showOptions(isVisible: Boolean) {
        if (isVisible) options.visible() else options.gone()
    }

    fun onPauseClick(action: () -> Unit) {
        pause.safeClick(action)
    }

    /**
     * Replaces whatever last-sync text setup wrote. It does not change the label's visibility, so
     * the text shows only if setup left the label visible.
     */
    fun setSyncText(id: Int) {
        titleSync.text = context.getString(id)
    }

    /**
     * Swaps the options button for the pause button. Calling showOptions(true) afterwards brings
     * options back, but pause stays visible.
     */
    fun setupPauseButton() {
        options.visibleIf(false)
        pause.visible()
    }
}
