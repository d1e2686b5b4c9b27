/*
 * Serves reports almost entirely from the remote communicator. Only getReports reads the local
 * database. The consumption, total, chart and log methods return the communicator's Single
 * unchanged, so their results are neither cached nor stored.
 */
package com.torberel.app.repository.reports

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.Report
import com.torberel.app.database.entity.ReportTotalConsumption
import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.network.response.ReportLogsResponse
import com.torberel.app.network.response.ReportsChartResponse
import io.reactivex.Flowable
import io.reactivex.Single

class ReportsRepositoryProvider(private val communicator: TorberelCommunicator,
                                private val database: AppDatabase) : ReportsRepository {

    override fun getReports(): Flowable<List<Report>> {
        // No method in this class writes to reportDao, so reports fetched here never appear in
        // this stream.
        return database.reportDao().queryFlow()
    }

    override fun fetchReportsConsumption(sensorId: Int): Single<List<Report>> {
        return communicator.getReportsConsumption(sensorId)
    }

    override fun fetchReportsConsumption(sensorId: Int, offset: Int): Single<List<Report>> {
        return communicator.getReportsConsumption(sensorId, offset)
    }

    /**
     * All four arguments keep their order when forwarded. The overload without an offset below
     * resolves by its argument count, taking an Int and two Longs.
     */
    override fun fetchReportsConsumption(sensorId: Int, offset: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>> {
        return communicator.getReportsConsumption(sensorId, offset, unixTimeGte, unixTimeLte)
    }

    override fun fetchReportsConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<List<Report>> {
        return communicator.getReportsConsumption(sensorId, unixTimeGte, unixTimeLte)
    }

    override fun fetchReportTotalConsumption(sensorId: Int): Single<ReportTotalConsumption> {
        return communicator.getReportTotalConsumption(sensorId)
    }

    override fun fetchReportTotalConsumption(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long): Single<ReportTotalConsumption> {
        return communicator.getReportTotalConsumption(sensorId, unixTimeGte, unixTimeLte)
    }

    override fun fetchReport(id: Int): Single<Report> {
        TODO("Not yet implemented")
    }

    override fun getReportsChart(sensorId: Int, scale: Int, unixTimeGte: Long,
                                 unixTimeLte: Long): Single<ReportsChartResponse> {
        // The scale is forwarded as given, with no range check here.
        return communicator.getReportsChart(sensorId, scale, unixTimeGte, unixTimeLte)
    }

    override fun fetchSensorLogs(sensorId: Int): Single<ReportLogsResponse> {
        // Logs come back as the response wrapper rather than as Report entities.
        return communicator.getSensorLogs(sensorId)
    }

}
