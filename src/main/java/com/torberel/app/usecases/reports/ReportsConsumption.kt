/*
 * Declares the consumption queries for a sensor. Report lists can be fetched with or without a
 * paging offset and with or without a Unix time window, and a total consumption figure can be
 * fetched with or without the same window. Each result arrives once as a Single.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.ReportTotalConsumption

import io.reactivex.Single

interface ReportsConsumption {

    fun fetchReportsConsumption(sensorId: Int): Single<List<Report>>

    fun fetchReportsConsumption(sensorId: Int, offset: Int): Single<List<Report>>

    fun fetchReportsConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>>

    fun fetchReportsConsumption(sensorId: Int, offset: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>>

    fun fetchReportTotalConsumption(sensorId: Int): Single<ReportTotalConsumption>

    fun fetchReportTotalConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportTotalConsumption>
}
