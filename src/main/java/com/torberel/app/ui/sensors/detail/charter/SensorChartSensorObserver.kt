/*
 * Builds an observer that redraws the chart on each sensor change, passing forceHideChartTextView
 * true only while the model's chartList holds rows; with no chartList value nothing is redrawn.
 */
package com.torberel.app.ui.sensors.detail.charter

import androidx.lifecycle.Observer
import com.torberel.app.database.entity.Sensor
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel

internal fun sensorChartSensorObserver(
    model: SensorDetailSharedViewModel,
    fragment: SensorCharterFragment
): Observer<Sensor> =
    Observer {
        model.chartList.value?.let {
            if (it.isNotEmpty()){
                fragment.reload(true)
            } else {
                fragment.reload()
            }
        }
    }
