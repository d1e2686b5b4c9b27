/*
 * Implements ReportsConsumption as a thin layer over ReportsRepository. Each of the six overloads
 * forwards its arguments unchanged and in order to the repository overload with the same name and
 * parameters, and returns that Single as is. No state is kept beyond the repository reference, so
 * paging and time ranges are left entirely to callers.
 */
package com.torberel.app.usecases.reports

import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.ReportTotalConsumption
import com.torberel.app.repository.reports.ReportsRepository

import io.reactivex.Single

class ReportsConsumptionUseCases(
        private val reportsRepository: ReportsRepository
) : ReportsConsumption {

    override fun fetchReportsConsumption(sensorId: Int): Single<List<Report>> {
        return reportsRepository.fetchReportsConsumption(sensorId)
    }

    override fun fetchReportsConsumption(sensorId: Int, offset: Int): Single<List<Report>> {
        return reportsRepository.fetchReportsConsumption(sensorId, offset)
    }

    override fun fetchReportsConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>> {
        return reportsRepository.fetchReportsConsumption(sensorId, unixTimeGte, unixTimeLte)
    }

    /**
     * Combines paging with the time window; no range check is done here, so the ordering of the
     * two bounds is left to the repository.
     */
    override fun fetchReportsConsumption(sensorId: Int, offset: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>> {
        return reportsRepository.fetchReportsConsumption(sensorId, offset, unixTimeGte, unixTimeLte)
    }

    override fun fetchReportTotalConsumption(sensorId: Int): Single<ReportTotalConsumption> {
        return reportsRepository.fetchReportTotalConsumption(sensorId)
    }


    /**
     * Windowed total, using the same pair of bounds as the list overloads, forwarded as given.
     */
    override fun fetchReportTotalConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportTotalConsumption> {
        return reportsRepository.fetchReportTotalConsumption(sensorId, unixTimeGte, unixTimeLte)
    }

}
