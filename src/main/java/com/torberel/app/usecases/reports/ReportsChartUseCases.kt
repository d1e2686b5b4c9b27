/*
 * Implements ReportsChart by forwarding all four arguments, in the same order, to the repository's
 * getReportsChart. Nothing is checked here, so the scale and both time bounds reach the repository
 * exactly as given.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.network.response.ReportsChartResponse
import com.torberel.app.repository.reports.ReportsRepository

import io.reactivex.Single

class ReportsChartUseCases(
        private val reportsRepository: ReportsRepository
) : ReportsChart {

    override fun fetchReportsChart(sensorId: Int, scale: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportsChartResponse> {
        return reportsRepository.getReportsChart(sensorId, scale, unixTimeGte, unixTimeLte)
    }

}
