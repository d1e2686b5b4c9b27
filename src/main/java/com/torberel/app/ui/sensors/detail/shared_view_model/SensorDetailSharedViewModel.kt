/*
 * Holds the shared state of a sensor detail screen. It fetches the sensor, its report chart
 * totals, its events, the owner role and the user's date format, and hands each result to
 * observers through LiveData fields. Each fetch runs an Rx single through the shared transformers
 * and retrySingle, posts the result and clears SensorLoader flags. fetchReports and fetchSensor
 * first dispose any earlier request of the same kind, so a stale response cannot overwrite a newer
 * one. Socket messages observed from init reach realTimeData only while the current sensor reports
 * analytic or online mode and Preference.isUpdateAnalyticData is set.
 */
package com.torberel.app.ui.sensors.detail.shared_view_model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.dictionary.Currency
import com.torberel.app.database.entity.LocationShortData
import com.torberel.app.database.entity.ReportChart
import com.torberel.app.database.entity.Sensor
import com.torberel.app.network.response.ReportsChartResponse
import com.torberel.app.ui.sensors.detail.model.EventUiModel
import com.torberel.app.ui.sensors.detail.model.SensorTotal
import com.torberel.app.ui.sensors.detail.model.mapToUiModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.events.EventsFlow
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.usecases.reports.ReportsChart
import com.torberel.app.usecases.sensor_loader.SensorLoader
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.usecases.socket.ReportSocketProtocol
import com.torberel.app.usecases.socket.SensorSocketUseCase
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date

class SensorDetailSharedViewModel(
    private val reportsChart: ReportsChart,
    private val flow: EventsFlow,
    private val flowSensor: SensorsFlow,
    private val rx: RxTransformers,
    private val locationSocketUseCase: LocationSocketUseCase,
    private val locationUseCase: LocationsFlow,
    private val sensorSocketUseCase: SensorSocketUseCase,
    private val profileFlow: ProfileFlow,
    private val authFlow: AuthFlow
) : BasePaginationViewModel() {
    /**
     * When the chart response has null or empty results, an empty list is posted here instead of
     * null.
     */
    val chartList = MutableLiveData<List<ReportChart>>()
    val totalConsumption = MutableLiveData<SensorTotal>()
    val reportConsumption = MutableLiveData<ReportsChartResponse?>()
    val periodConsumption = MutableLiveData<Double?>()
    val eventList = MutableLiveData<List<EventUiModel>>()
    val timeZone = MutableLiveData<String>()
    val timeZoneRegion = MutableLiveData<LocationShortData>()
    val sensor = MutableLiveData<Sensor?>()
    val period = MutableLiveData<Int>()
    val realTimeData = MutableLiveData<List<ReportSocketProtocol>>()
    val dateFormat = MutableLiveData<String>()
    val currency = MutableLiveData<String>()
    val isOwnerRole = SingleLiveEvent<Int>()
    val chartViewState = SingleLiveEvent<String>()
    val onSingleTap = SingleLiveEvent<Unit>()
    val onConnectSocket = SingleLiveEvent<Unit>()
    /**
     * Sent as a string to the location socket subscription in getFormat, so it must be set before
     * that call.
     */
    var locationId = -1
    var sensorId = 0
    var dataTabIndex = 0
    var currentSelectedDate = Date()
    /**
     * Any value other than "watt" makes fetchReports report the ampere total instead of
     * consumption.
     */
    var viewUnit = "watt"
    /**
     * These two handles let the next fetchSensor or fetchReports call cancel a request that is
     * still pending.
     */
    private var sensorDisposable: Disposable? = null
    private var sensorChartDisposable: Disposable? = null
    val sensorViewUnit: String
        get() = viewUnit
    fun getFormat() {
        profileFlow.getFormat()
            .compose(retrySingle())
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(onError = ::onError) { userProfileSettingsObject ->
                locationSocketUseCase.subscribeToLocationUpdates(locationId.toString())
                // The sockets are subscribed only after the format request succeeds, and they use
                // the ids held at that moment.
                sensorSocketUseCase.subscribeToReportUpdates(sensorId.toString())
                dateFormat.value = userProfileSettingsObject.dateTimeFormat
            }
            .toDisposable()
    }

    fun fetchSensorEvents(sensorId: Int, unixTimeGte: Long, unixTimeLte: Long) {
        // If either bound is zero, no request is made, and eventList, the pagination offset and
        // the events loader all stay as they were.
        if (unixTimeGte != 0L && unixTimeLte != 0L) {
            // The offset comes from the pagination base, and incrementPagination after each
            // successful page moves it on to the next page.
            flow.fetchEvents(offset, sensorId, unixTimeGte, unixTimeLte)
                .compose(rx.fetchingSingleTransformer())
                .compose(retrySingle())
                .subscribe({ eventsList ->
                    // Events that come before the user's format are grouped in the default one.
                    eventList.postValue(eventsList.mapToUiModel(dateFormat.value ?: "en-US"))
                    incrementPagination()
                    SensorLoader.changeSensorEventsLoader(false)
                }, ::onError)
                .toDisposable()
        }
    }

    fun setPeriod(scale: Int) {
        this.period.value = scale
    }

    fun getOwnerStatus(locationId: Int) {
        locationUseCase.getLocation(locationId)
            .compose(rx.fetchingSingleTransformer())
            .compose(retrySingle())
            .subscribe(
                {
                // SingleLiveEvent is used here, so the role is delivered as a one-off event rather
                // than kept as state.
                isOwnerRole.postValue(it.userRole)
            },
                ::onError
            )
            .toDisposable()
    }

    fun getPeriod(): Int {
        // Falls back to 3 when no period has been set, while fetchReports sends 0 in the same
        // case.
        return period.value ?: 3
    }

    fun fetchReports(id: Int, unixTimeGte: Long, unixTimeLte: Long) {
        // Cancelling the previous chart request keeps a slow earlier response from posting over
        // the results for the newly chosen dates.
        sensorChartDisposable?.dispose()
        sensorChartDisposable = null
        SensorLoader.changeReportsChartByDateLoader(true)
        // The loader was just switched on, so it is cleared again before returning; otherwise a
        // zero bound would leave it showing.
        if (unixTimeGte == 0L || unixTimeLte == 0L) {
            SensorLoader.changeReportsChartByDateLoader(false)
            return
        }
        // A missing period is sent as 0 here, not the 3 that getPeriod returns.
        reportsChart.fetchReportsChart(id, period.value ?: 0, unixTimeGte, unixTimeLte)
            .compose(rx.fetchingSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(
                onError = ::onErrorRetry, onSuccess = { reportsChart ->
                    reportConsumption.postValue(reportsChart)
                    chartList.postValue(reportsChart.results?.takeIf { it.isNotEmpty() } ?: emptyList())
                    totalConsumption.postValue(
                        SensorTotal(
                            if (sensorViewUnit == "watt") reportsChart.totalConsumption else {
                                // For example, with viewUnit "amp" and a null totalAmpere the
                                // total is 0.0, while with "watt" totalConsumption is used and
                                // totalCost still falls back to 0.0.
                                reportsChart.totalAmpere ?: 0.0
                            },
                            reportsChart.totalCost ?: 0.0
                        )
                    )
                    periodConsumption.postValue(reportsChart.totalConsumption)
                    SensorLoader.changeReportsChartByDateLoader(false)
                }).also {
                // The reference is kept so the next call can dispose it, and it is also passed on
                // to toDisposable.
                sensorChartDisposable = it
            }
            .toDisposable()
    }

    fun fetchSensor(id: Int) {
        sensorDisposable?.dispose()
        sensorDisposable = null

        flowSensor.fetchSensor(id)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .doOnError{
                // The success path clears loading as well, so the flag is reset whichever way the
                // request ends.
                loading.postValue(false)
            }
            .subscribeBy(
                onError = ::onErrorRetry,
                onSuccess = {
                    SensorLoader.changeSensorLoader(false)
                    sensor.postValue(it)
                    it.data?.currencyLabel?.let { currencyLabel ->
                        currency.postValue(
                            Currency.byTag(currencyLabel).symbol
                        )
                    }
                    timeZone.postValue(it.locationData.timeZoneRegion)
                    onConnectSocket.postValue(Unit)
                    loading.postValue(false)
                }
            )
            .also {
                sensorDisposable = it
            }
            .toDisposable()
    }

    init {
        // Set on creation so that live socket data is forwarded until some other code clears the
        // flag.
        Preference.isUpdateAnalyticData = true
        sensorSocketUseCase.observeMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                Log.d("TorberelSocketConnection", "MessageSensor: $result")
                // A failed result gives null and is dropped without any message to observers.
                result.getOrNull()?.let {
                    // Live data is only forwarded while the sensor is in analytic or online mode
                    if (sensor.value?.data?.event?.analyticMode == true ||
                        sensor.value?.data?.event?.onlineMode == true) {
                        // Both checks must pass: the sensor mode check reads the last posted
                        // sensor value, so nothing is forwarded before fetchSensor has succeeded.
                        if (Preference.isUpdateAnalyticData){
                            realTimeData.postValue(it)
                        }
                    }
                }
            }, {
                // Stream errors are only logged, and the subscription ends after an error.
                Log.d("TorberelSocketConnection", "$it")
            })
            .toDisposable()
    }
}
