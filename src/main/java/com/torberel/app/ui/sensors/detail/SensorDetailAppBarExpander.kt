/*
 * Expands the detail screen's app bar, with animation, each time it is invoked.
 */
package com.torberel.app.ui.sensors.detail

import com.torberel.app.databinding.FragmentSensorDetailBinding

class SensorDetailAppBarExpander(private val binder: FragmentSensorDetailBinding) : () -> Unit {

    override fun invoke() {
        binder.appBar.setExpanded(true, true)
    }
}
