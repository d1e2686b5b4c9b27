/*
 * Loads consumption reports for one sensor a page at a time, either unfiltered or bounded by a
 * unix-time range, and publishes each page through reports. Both fetches read the inherited
 * offset, so they share one pagination position.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.entity.Report
import com.torberel.app.usecases.reports.ReportsConsumption
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorConsumptionViewModel(
    private val reportsConsumption: ReportsConsumption,
    private val rxTransformers: RxTransformers
) :BasePaginationViewModel(){
    /**
     * Holds only the latest page received, because each success replaces the previous list rather
     * than appending to it.
     */
    val reports = MutableLiveData<List<Report>>()

    fun fetchAllReportsConsumption(id: Int) {
        // incrementPagination runs before the post, so the next call sends whatever offset the
        // base class holds after that step. On failure the offset is left alone and onErrorRetry
        // gets the error.
        toDisposable(reportsConsumption.fetchReportsConsumption(
            id,offset).compose(rxTransformers.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError= ::onErrorRetry, onSuccess = {
                incrementPagination()
                reports.postValue(it)
            })
        )
    }

    /**
     * The two bounds go to the use case after id and offset and use the same offset counter as the
     * unfiltered call.
     */
    fun fetchReportsConsumptionByDate(id: Int, unixTimeGte: Long, unixTimeLte: Long) {
        toDisposable(reportsConsumption.fetchReportsConsumption(
            id,offset,unixTimeGte,unixTimeLte).compose(rxTransformers.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError= ::onErrorRetry, onSuccess = {
                incrementPagination()
                reports.postValue(it)
            })
        )
    }

}
