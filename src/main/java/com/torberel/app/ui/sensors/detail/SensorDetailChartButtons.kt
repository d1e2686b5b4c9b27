/*
 * Wires the chart's buttons: backward and forward step the fragment to the previous or next
 * period, and the landscape button requests sensor landscape orientation on the fragment's parent.
 */
package com.torberel.app.ui.sensors.detail

import android.content.pm.ActivityInfo
import android.content.res.Configuration

import com.torberel.app.databinding.FragmentSensorDetailBinding
import com.torberel.app.utils.extensions.safeClick

class SensorDetailChartButtons(
    private val binder: FragmentSensorDetailBinding,
    private val fragment: SensorDetailFragment,
) : () -> Unit {

    override fun invoke() {
        with(binder.chart.btnBackward) {
            safeClick(fragment::previousPeriod)
        }
        with(binder.chart.btnForward) {
            safeClick(fragment::nextPeriod)
        }
        binder.chart.btnLandscape.safeClick {
            fragment.parent.apply {
                val isPortrait = resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                // Only a portrait screen is switched; in landscape the tap leaves the requested
                // orientation as it is, so it never toggles back.
                if (isPortrait) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }
        }
    }
}
