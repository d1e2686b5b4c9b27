/*
 * Reacts to a command-tab event by requesting actions from the shared model, calling
 * updateAnalyticTab with false, ending any analytic animation and selecting chart tab index 1.
 */
package com.torberel.app.ui.sensors.detail

import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel

class CommandTabSelectAction(
    private val model: SensorCommandsSharedViewModel,
    private val fragment: SensorDetailFragment,
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        model.getActions()
        fragment.updateAnalyticTab(false)

        fragment.analyticAnimator?.end()
        fragment.binding.chart.tabs.getTabAt(1)?.select()
    }
}
