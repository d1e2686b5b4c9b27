/*
 * Loads the report logs of one sensor and posts them to observers through logs, setting the
 * inherited loading flag to true before the request. The call runs through the presentation
 * transformer and then the inherited retry transformer, and errors go to onErrorRetry.
 */
package com.torberel.app.ui.sensors.logs

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.ReportLog
import com.torberel.app.usecases.reports.ReportLogs
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorLogsViewModel(
    private val flow: ReportLogs,
    private val rx: RxTransformers
) : BaseViewModel() {

    val logs = MutableLiveData<List<ReportLog>>()

    fun fetchSensorLogs(sensorId: Int) {
        loading.postValue(true)

        val call = flow.fetchReportLogs(sensorId)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())

        call.subscribeBy({
            onErrorRetry(it)
        }, {
            // A null results list posts nothing, so observers keep the previous list, but loading
            // is still set back to false.
            it.results?.let { list ->
                logs.postValue(list)
            }
            loading.postValue(false)
        }).toDisposable()
    }
}
