/*
 * Declares the contract for fetching a sensor's chart data at a given scale between unixTimeGte
 * and unixTimeLte.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.network.response.ReportsChartResponse

import io.reactivex.Single

interface ReportsChart {

    fun fetchReportsChart(sensorId: Int, scale: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportsChartResponse>
}
