/*
 * Flips the stored analytic-update preference on each invocation and swaps the play button icon to
 * match: a stop icon while updates are on, a play icon while off.
 */
package com.torberel.app.ui.sensors.detail

import com.torberel.app.R
import com.torberel.app.databinding.FragmentSensorDetailBinding
import com.torberel.app.utils.Preference

class SensorDetailPlayToggle(private val binder: FragmentSensorDetailBinding) : () -> Unit {

    override fun invoke() {
        if (Preference.isUpdateAnalyticData) {
            Preference.isUpdateAnalyticData = false
            binder.chart.btnPlay.setImageResource(R.drawable.ic_play_sensor)
        } else {
            Preference.isUpdateAnalyticData = true
            binder.chart.btnPlay.setImageResource(R.drawable.ic_stop_sensor)
        }
    }
}
