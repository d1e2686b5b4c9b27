/*
 * Inflates a row layout for each ReportSocketProtocol entry and gives every new holder the
 * adapter's current dateFormat string.
 */
package com.torberel.app.ui.sensors.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torberel.app.base.BaseAdapter
import com.torberel.app.databinding.ItemSensorAnalyticDataBinding
import com.torberel.app.usecases.socket.ReportSocketProtocol

class SensorAnalyticDataAdapter :
    BaseAdapter<SensorAnalyticViewHolder, ReportSocketProtocol>() {

    /**
     * Read from data once, when the adapter is constructed.
     */
    var listData = data
    var dateFormat = "en-US"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SensorAnalyticViewHolder {
        val binding = ItemSensorAnalyticDataBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // dateFormat is handed over only here, at creation, so a later change reaches only holders
        // created after it.
        return SensorAnalyticViewHolder(dateFormat, binding)
    }
}
