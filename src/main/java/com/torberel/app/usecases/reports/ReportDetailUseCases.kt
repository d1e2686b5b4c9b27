/*
 * Implements the single-report contract, keeping the ReportsRepository passed in through its
 * constructor.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.database.entity.Report
import com.torberel.app.repository.reports.ReportsRepository

import io.reactivex.Single

class ReportDetailUseCases(
        private val reportsRepository: ReportsRepository
) : ReportDetail {

    override fun fetchReport(id: Int): Single<Report> {
        TODO("Not yet implemented")
    }
}
