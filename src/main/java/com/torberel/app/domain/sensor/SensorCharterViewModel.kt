/*
 * Requests chart report data for one sensor over a time window. It signals progress through the
 * global SensorLoader flag rather than through this view model's own LiveData.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.ReportChart
import com.torberel.app.usecases.reports.ReportsChart
import com.torberel.app.usecases.sensor_loader.SensorLoader
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorCharterViewModel(
    private val reportsChart: ReportsChart,
    private val rxTransformers: RxTransformers
) : BaseViewModel() {

    val reportsCharter = MutableLiveData<List<ReportChart>>()

    fun fetchReportsChartByDate(id: Int, scale: Int, unixTimeGte: Long, unixTimeLte: Long) {
        // Raised before the request is built, and only the success callback lowers it again.
        SensorLoader.changeReportsChartByDateLoader(true)
        // scale and both time bounds are passed through unchanged. Failures go to onErrorRetry
        // through the base retry wrapper.
        reportsChart.fetchReportsChart(id, scale, unixTimeGte, unixTimeLte)
            .compose(rxTransformers.fetchingSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError = ::onErrorRetry,
                onSuccess = {
                    SensorLoader.changeReportsChartByDateLoader(false)
                }).toDisposable()
    }
}
