package com.torberel.app.ui.sensors.detail

import com.torberel.app.usecases.socket.ReportSocketProtocol

/**
 * No-op listener for report updates. Every list, empty or not, is dropped.
 */
object SensorDetailEmptyReportsHandler : (List<ReportSocketProtocol>) -> Unit {

    @Suppress("EmptyFunctionBlock")
    override fun invoke(report: List<ReportSocketProtocol>) {
        // Method is intentionally empty to ignore data
    }
}
