/*
 * Builds the observer that merges live socket readings into a SensorCharterFragment's analytic
 * list and redraws the chart. Each emission empties the fragment's report rows, appends only
 * points whose time and value are new, then calls reload.
 */
package com.torberel.app.ui.sensors.detail.charter

import androidx.lifecycle.Observer
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.usecases.socket.ReportSocketProtocol

internal fun sensorChartListObserver(
    model: SensorDetailSharedViewModel,
    fragment: SensorCharterFragment
): Observer<List<ReportSocketProtocol>> =
    Observer {
        // Posting null resets the model's realTimeData after each delivery.
        model.realTimeData.postValue(null)
        fragment.listChart.clear()
        // Only add points that are not already present (same time and value)
        it.forEach { item ->
            if (
                fragment.analyticListChart.findLast { item.data.unixTime == it.data.unixTime &&
                        item.data.value == it.data.value } == null
            ) fragment.analyticListChart.add(item)
        }
        fragment.reload()
    }
