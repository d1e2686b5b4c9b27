/*
 * Forwards each received sensor total unchanged to the fragment's updateTotalConsumption.
 */
package com.torberel.app.ui.sensors.detail

import com.torberel.app.ui.sensors.detail.model.SensorTotal

class SensorDetailTotalConsumptionHandler(
    private val fragment: SensorDetailFragment,
) : (SensorTotal) -> Unit {

    override fun invoke(total: SensorTotal) {
        fragment.updateTotalConsumption(total)
    }
}
