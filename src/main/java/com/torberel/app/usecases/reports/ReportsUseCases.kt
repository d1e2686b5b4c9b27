/*
 * Implements ReportsFlow by returning the repository's report Flowable directly, so subscribers
 * see whatever that stream emits.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.database.entity.Report
import com.torberel.app.repository.reports.ReportsRepository

import io.reactivex.Flowable

class ReportsUseCases(
        private val reportsRepository: ReportsRepository
) : ReportsFlow {

    override fun getReports(): Flowable<List<Report>> {
        return reportsRepository.getReports()
    }

}
