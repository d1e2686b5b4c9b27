/*
 * Declares report access: a stream of locally stored reports, plus server queries for consumption
 * lists, totals, charts, single reports and sensor logs, each keyed by a sensor or report id.
 */
package com.torberel.app.repository.reports

import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.ReportTotalConsumption
import com.torberel.app.network.response.ReportLogsResponse
import com.torberel.app.network.response.ReportsChartResponse
import io.reactivex.Flowable
import io.reactivex.Single

interface ReportsRepository {

    fun getReports(): Flowable<List<Report>>

    fun getReportsChart(sensorId: Int, scale: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportsChartResponse>

    /**
     * These four overloads narrow the same per-sensor consumption query by an offset, by a Long
     * time window, or by both.
     */
    fun fetchReportsConsumption(sensorId: Int): Single<List<Report>>

    fun fetchReportsConsumption(sensorId: Int, offset: Int): Single<List<Report>>

    fun fetchReportsConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>>

    fun fetchReportsConsumption(sensorId: Int, offset: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>>

    /**
     * Totals follow the same pattern, with or without a time window.
     */
    fun fetchReportTotalConsumption(sensorId: Int): Single<ReportTotalConsumption>

    fun fetchReportTotalConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportTotalConsumption>

    fun fetchReport(id: Int): Single<Report>

    fun fetchSensorLogs(sensorId: Int): Single<ReportLogsResponse>

}
