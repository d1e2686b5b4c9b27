/*
 * Declares the contract for fetching one sensor's report logs as a single response.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.network.response.ReportLogsResponse

import io.reactivex.Single

interface ReportLogs {

    fun fetchReportLogs(sensorId: Int): Single<ReportLogsResponse>

}
