/*
 * Installs the given charter pager adapter on the chart binding's view pager each time it is
 * invoked.
 */
package com.torberel.app.ui.sensors.detail

import com.torberel.app.databinding.LayoutSensorChartNewBinding
import com.torberel.app.ui.sensors.detail.adapter.SensorCharterPagerAdapter

class SetupCharterAdapterAction(
    private val binding: LayoutSensorChartNewBinding,
    private val adapter: SensorCharterPagerAdapter,
) : () -> Unit {

    override fun invoke() {
        binding.vpCharter.adapter = adapter
    }
}
