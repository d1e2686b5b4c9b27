/*
 * Loads one sensor and its total consumption, either over all time or over a unix-time range, and
 * exposes them as LiveData. Each request is an Rx Single wrapped in the presentation and retry
 * transformers and tied to the view model's disposables. On success each call clears its own
 * SensorLoader flag before posting, so a failed request leaves that flag as it was.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.ReportTotalConsumption
import com.torberel.app.database.entity.Sensor
import com.torberel.app.usecases.reports.ReportsConsumption
import com.torberel.app.usecases.sensor_loader.SensorLoader
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorDetailViewModel(
    private val flow: SensorsFlow,
    private val reportsConsumption: ReportsConsumption,
    private val rx: RxTransformers
) : BaseViewModel() {

    val sensor = MutableLiveData<Sensor>()
    val timeZone = MutableLiveData<String>()
    /**
     * Both total-consumption fetches write here, so whichever request finishes last sets the shown
     * value.
     */
    val totalConsumption = MutableLiveData<ReportTotalConsumption>()

    /**
     * method for fetching total consumption of the sensor
     **/
    fun fetchTotalConsumption(id: Int) {
        toDisposable(
            reportsConsumption.fetchReportTotalConsumption(id)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(onError = ::onErrorRetry, onSuccess = {
                    SensorLoader.changeTotalConsumptionLoader(false)
                    totalConsumption.postValue(it)
                })
        )
    }

    /**
     * method for fetching total consumption of the sensor by a given dates
     * @param id the id of the sensor
     * @param unixTimeGte the start date
     * @param unixTimeLte the end date
     **/
    fun fetchTotalConsumptionByDate(id: Int, unixTimeGte: Long, unixTimeLte: Long) {
        // Clears the by-date flag instead of the total one, so the two loaders track separate
        // requests even though both fill totalConsumption.
        toDisposable(
            reportsConsumption.fetchReportTotalConsumption(id, unixTimeGte, unixTimeLte)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(onError = ::onErrorRetry, onSuccess = {
                    SensorLoader.changeConsumptionByDateLoader(false)
                    totalConsumption.postValue(it)
                })
        )
    }

    /**
     * Also derives timeZone from the sensor's location data. This is the only call in this class
     * that sets loading to false.
     */
    fun fetchSensor(id: Int) {
        toDisposable(
            flow.fetchSensor(id)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(onError = ::onErrorRetry, onSuccess = {
                    SensorLoader.changeSensorLoader(false)
                    sensor.postValue(it)
                    timeZone.postValue(it.locationData.timeZoneRegion)
                    loading.postValue(false)
                })
        )
    }

}
