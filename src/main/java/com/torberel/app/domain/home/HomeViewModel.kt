/*
 * Backs the home screen by choosing the current location, loading its sensors page by page and
 * keeping that sensor list in step with live socket messages. fetchLocations resolves
 * Preference.homeLocationId against the fetched locations and points the socket at that location.
 * It then either clears the sensors or calls fetchLocationConsumption and sortSensorList, which
 * sets sortValue and calls fetchSensors. fetchSensors cancels any earlier sensor stream, so only
 * the latest request writes _sensors, and handleSensorSocket patches that same list. showSorting
 * and showFiltering post picker entries with the stored choice ticked.
 */
package com.torberel.app.domain.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.dictionary.HomeFilter
import com.torberel.app.database.dictionary.HomeSort
import com.torberel.app.database.entity.Location
import com.torberel.app.database.entity.Sensor
import com.torberel.app.network.response.LocationConsumptionResponse
import com.torberel.app.ui.sensors.detail.model.SensorObject
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.utils.NetworkState
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.mapper.mapToSensorEntity
import com.torberel.app.utils.rx.RxTransformers
import com.torberel.app.widget.tickbottompicker.TickBottomAction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class HomeViewModel(
    private val sensorsFlow: SensorsFlow,
    private val network: NetworkState,
    private val locationsFlow: LocationsFlow,
    private val rx: RxTransformers,
    private val locationSocketUseCase: LocationSocketUseCase,
    private val profileFlow: ProfileFlow,
    private val authFlow: AuthFlow
) : BasePaginationViewModel() {
    /**
     * Written by fetchSensors through postValue and by handleSensorSocket through value on the
     * main thread; both work on the same list.
     */
    private val _sensors = MutableLiveData<List<Sensor>>()
    val sensors: LiveData<List<Sensor>> = _sensors
    val sensorLoading = MutableLiveData<Boolean>()

    val toolbar = MutableLiveData<String>()

    val actionsSort = SingleLiveEvent<List<TickBottomAction>>()

    val actionsFilter = SingleLiveEvent<List<TickBottomAction>>()

    val owner = MutableLiveData<Int>()

    val indexSort = MutableLiveData<Int>(0)
    val indexFilter = MutableLiveData<Int>(0)

    val filterValue = MutableLiveData<String>(Preference.filterSensor)
    val sortValue = MutableLiveData<String>(Preference.sortSensor)
    /**
     * Holds the running sensor stream so the next fetchSensors call can dispose it before starting
     * another.
     */
    private var sensorDisposable: Disposable? = null
    val dateFormat = MutableLiveData<String>()

    val locations = SingleLiveEvent<List<Location>>()
    val locationConsumption = SingleLiveEvent<LocationConsumptionResponse>()

    init {

        // Lives for the whole view model; each message is handled on the main thread, which
        // handleSensorSocket relies on when it reads and sets _sensors.value.
        locationSocketUseCase.observeMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ message ->
                Log.d("HomeVM", "Message: $message")
                // A failed result or a message without data is dropped; among payloads only
                // SensorObject leads to any change.
                message.getOrNull()?.getData()?.let { data ->
                    Log.d("HomeVM", "Data: $data")
                    when (data) {
                        is SensorObject -> {
                            handleSensorSocket(data)
                        }
                    }
                }
            }, {
                it.printStackTrace()
            })
            .toDisposable()
    }

    /**
     * Retries through retrySingle before giving up; a final error goes to onError, which also
     * clears sensorLoading.
     */
    fun getFormat(){
        profileFlow.getFormat()
            .compose(retrySingle())
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(
                onSuccess = {
                    dateFormat.value = it.dateTimeFormat
                },
                onError = this::onError
            ).toDisposable()
    }

    /**
     * Resets the sensor spinner first so a failed request never leaves sensorLoading stuck at
     * true.
     */
    override fun onError(t: Throwable) {
        sensorLoading.postValue(false)
        super.onError(t)
    }

    override fun onErrorRetry(t: Throwable) {
        sensorLoading.postValue(false)
        super.onErrorRetry(t)
    }


    /**
     * The stream refetches locations every time the network reports connected, so each reconnect
     * reruns location selection, the socket subscription and the sensor reload.
     */
    fun fetchLocations(){
        loading.postValue(true)
        network.observeNetworkState()
            .filter { it }
            .flatMapSingle {
                System.out.println("HTTP L - $it").let {
                    return@flatMapSingle locationsFlow.fetch(0)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    if(Preference.homeLocationId == -1){
                        // With no stored location the first one becomes home; on an empty list the
                        // id stays -1.
                        it.firstOrNull()?.let { location ->
                            Preference.homeLocationId = location.id
                        }
                    } else {
                        if (it.isNotEmpty()) {
                            // A stored id missing from the new list falls back to the first
                            // location, for example stored 7 with ids [3, 5] becomes 3.
                            val location = it.lastOrNull { location -> location.id == Preference.homeLocationId }
                            if(location == null){
                                val location = it.first()
                                Preference.homeLocationId = location.id
                            }
                        } else {
                            // With -1 stored, fetchLocationConsumption returns at once and
                            // fetchSensors does nothing, so no sensors are requested.
                            Preference.homeLocationId = -1
                        }
                    }
                    locationSocketUseCase.subscribeToLocationUpdates(Preference.homeLocationId.toString())
                    locations.value = it
                    val currentLocation = it.lastOrNull { location -> location.id == Preference.homeLocationId }
                    if(currentLocation != null && currentLocation.sensorActiveCount == 0){
                        // A location known to have no active sensors gets an empty list without
                        // any sensor request.
                        _sensors.postValue(ArrayList())
                        sensorLoading.postValue(false)
                    } else {
                        fetchLocationConsumption()
                        // Only a sort index matching a HomeSort id starts a fetch; any other index
                        // leaves the sensors unloaded.
                        sortSensorList(Preference.sortSensorIndex)
                    }
                    loading.postValue(false)
                },
                onError = this::onErrorRetry
            ).toDisposable()
    }

    /**
     * Pages through offset from the base class, which incrementPagination advances after every
     * result; the sort and filter strings are passed through unchanged.
     */
    fun fetchSensors(sortType: String?, filterType: String?) {
        sensorDisposable?.dispose()
        sensorDisposable = null
        // When this is null the earlier stream is already disposed and no new one starts.
        val location = if (Preference.homeLocationId == -1) null else Preference.homeLocationId
        if (location != null) {
            locations.value?.also { array ->
                array.lastOrNull { it.id == location }
                    ?.also {
                        // owner takes the userRole of the last location with this id, while the
                        // toolbar takes the name of the first.
                        owner.postValue(it.userRole)
                    }
            }

            // The spinner is shown only for the first page.
            if (offset == 0) {
                sensorLoading.postValue(true)
            }
            toolbar.value = locations.value?.firstOrNull {
                it.id == location
            }?.name ?: ""
            // Like fetchLocations, this reruns on every reconnect, using the offset current at
            // that moment.
            sensorDisposable = network.observeNetworkState()
                .filter { isConnected -> isConnected }
                .flatMapSingle {
                    return@flatMapSingle sensorsFlow.fetchSensors(location, offset, sortType, filterType, false)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        incrementPagination()
                        sensorLoading.postValue(false)
                        _sensors.postValue(it.toMutableList())
                    },
                    onError = this::onErrorRetry
                )
            // Also registered with the base class so it is cleared with the view model as well as
            // on the next fetch.
            sensorDisposable?.toDisposable()
        }
    }

    /**
     * Errors are swallowed, so locationConsumption simply keeps its previous value.
     */
    fun fetchLocationConsumption() {
        if(Preference.homeLocationId == -1){
            return
        }
        locationsFlow.getLocationConsumption(Preference.homeLocationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    locationConsumption.postValue(it)
                }, onError = {
                }
            )
            .toDisposable()
    }


    /**
     * Posts nothing and returns null while indexFilter is null; the ticked entry is chosen by
     * Preference.filterSensorIndex, not by indexFilter.
     */
    fun showFiltering() : Boolean? {
        return indexFilter.value?.run {
            Single.just(
                HomeFilter.values()
                    .map { TickBottomAction(it.id == Preference.filterSensorIndex, it) })
                .compose(rx.presentationSingleTransformer())
                .subscribe({ list ->
                    actionsFilter.postValue(list)
                }, {
                    onError(it)
                })
                .toDisposable()
        }
    }

    /**
     * Same pattern as showFiltering: null indexSort means no picker, and the tick follows
     * Preference.sortSensorIndex.
     */
    fun showSorting() : Boolean? {
        return when(indexSort.value){
            null -> null
            else -> {
                Single.just(
                    HomeSort.values().map { TickBottomAction(it.id == Preference.sortSensorIndex, it) }
                ).compose(rx.presentationSingleTransformer())
                    .subscribe({ list ->
                        actionsSort.postValue(list)
                    }, {
                        onError(it)
                    })
                    .toDisposable()
            }
        }
    }

    fun sortSensorList(index: Int){
        // Maps the picked HomeSort id to the request string; an unknown id leaves sortValue as it
        // was and fetches nothing.
        when(HomeSort.values().lastOrNull { it.id == index }){
            HomeSort.HIGHEST -> {
                sortValue.value = "-consumption"
                fetchSensors(sortValue.value, filterForRequest())
            }
            HomeSort.LOWEST -> {
                sortValue.value = "consumption"
                fetchSensors(sortValue.value, filterForRequest())
            }
            else -> {}
        }
    }

    fun filterSensorList(index: Int){
        // An id matching no HomeFilter changes nothing; every match refetches with the current
        // sortValue.
        when(HomeFilter.values().lastOrNull { it.id == index }){
            HomeFilter.ALL -> {
                filterValue.value = "all"
                // "all" is sent as a null filter, the same mapping filterForRequest applies to the
                // stored preference.
                fetchSensors(sortValue.value, null)
            }
            HomeFilter.ACTIVE_DEVICES -> {
                filterValue.value = "active"
                fetchSensors(sortValue.value, filterValue.value)
            }
            HomeFilter.NOT_ACTIVE_DEVICES -> {
                filterValue.value = "not_active"
                fetchSensors(sortValue.value, filterValue.value)
            }
            else -> {}
        }
    }

    /**
     * Updates the sensor list in place by sensor id: an unknown unarchived sensor is appended, a
     * known one is replaced, and a known archived one is removed.
     */
    private fun handleSensorSocket(data: SensorObject){
        val sensor = data.run {
            mapToSensorEntity()
        }

        // -1 covers both a sensor not in the list and a list that was never loaded.
        val index = _sensors.value?.indexOfFirst { it.id == sensor.id } ?: -1

        when (index) {
            -1 -> {
                // If no list has been loaded yet the message is ignored, so socket data cannot
                // create the first list.
                _sensors.value?.let {currentList ->
                    val newList = ArrayList(currentList).apply {
                        // An archived sensor that is not in the list is skipped.
                        if (data.sensor.isArchived != true) add(sensor)
                    }
                    // A fresh list is assigned so observers receive a new instance rather than a
                    // mutated one.
                    _sensors.value = ArrayList(newList)
                }
            }
            else -> {
                _sensors.value?.let {currentList ->
                    val newList = ArrayList(currentList).apply {
                        if (data.sensor.isArchived == true) {
                            // Removing shifts later sensors up one position, which is fine because
                            // each message looks its index up again.
                            removeAt(index)
                        } else {
                            set(index, sensor)
                        }
                    }
                    _sensors.value = ArrayList(newList)
                }
            }
        }
    }


    /**
     * Turns the stored filter into the request argument, for example "all" becomes null and
     * "active" stays "active".
     */
    fun filterForRequest() : String? {
        return when (Preference.filterSensor) {
            "all" -> null
            else -> Preference.filterSensor
        }
    }
}
