/*
 * Implements ReportLogs by passing the sensor id straight to the repository's fetchSensorLogs, so
 * the returned Single, its value and its errors come from the repository unchanged.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.network.response.ReportLogsResponse
import com.torberel.app.repository.reports.ReportsRepository

import io.reactivex.Single

class ReportLogsUseCases(
        private val reportsRepository: ReportsRepository,
) : ReportLogs {

    override fun fetchReportLogs(sensorId: Int): Single<ReportLogsResponse> {
        return reportsRepository.fetchSensorLogs(sensorId)
    }
}
