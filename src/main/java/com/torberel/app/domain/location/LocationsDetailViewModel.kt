/*
 * Holds the state of one location's detail screen and sends every edit to LocationsFlow.
 * Construction loads the time zone list once. fetchLocation loads one location, and each update
 * method sends one changed field and posts the returned Location to location. Each request is kept
 * through toDisposable, and all but the delete set loading to true first and back to false on
 * success. updateTimeZone depends on the time zone list having arrived, because it turns the
 * chosen name into the value the flow expects. Name and address edits also fire onFieldChanged,
 * and a name clash reported by the server becomes a readable error.
 */
package com.torberel.app.domain.location

import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Location
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.price_per_kwh.PricePerKwhFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException

class LocationsDetailViewModel(
    private val flowLocations: LocationsFlow,
    private val flowPricePerKwh: PricePerKwhFlow,
    private val rx: RxTransformers
) : BaseViewModel() {

    /**
     * Receives the Location returned by fetchLocation and by every update method, so it always
     * holds the latest server copy.
     */
    val location = SingleLiveEvent<Location>()
    val onFieldChanged = SingleLiveEvent<Unit>()
    val deleteLocation = SingleLiveEvent<Unit>()
    /**
     * Filled once by init; updateTimeZone looks names up in it.
     */
    val timeZoneList = SingleLiveEvent<List<TimeZoneObject>>()

    init {

        val dataTimeZone =flowLocations.getTimeZone()
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle<List<TimeZoneObject>>())
        toDisposable(dataTimeZone.subscribeBy(onError = { onErrorRetry(it) }, onSuccess = {
            timeZoneList.postValue(it)
        }))
    }

    fun fetchLocation(id: Int) {
        loading.postValue(true)
        val data = flowLocations.getLocation(id)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle<Location>())
        toDisposable(data.subscribeBy(onError = { onErrorRetry(it) }, onSuccess = {
            loading.postValue(false)
            location.postValue(it)
        }))
    }


    fun deleteLocation(locationId: Int) {
        val data = flowLocations.deleteLocation(locationId)
            .compose(rx.presentationCompletableTransformer())
            .compose(retryCompletable())
        toDisposable(data.subscribeBy(onError = { onErrorRetry(it) }, onComplete = {
            deleteLocation.value = Unit
        }))
    }

    fun updateCurrency(id: Int, currency: String) {
        loading.postValue(true)
        val data = flowLocations.updateCurrency(id, currency)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle<Location>())
        toDisposable(data.subscribeBy(onError = { onErrorRetry(it) }, onSuccess = {
            loading.postValue(false)
            location.postValue(it)
        }))
    }

    fun updateViewUnit(id: Int, viewUnit: String) {
        loading.postValue(true)
        val data = flowLocations.updateViewUnit(id, viewUnit)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle<Location>())
        toDisposable(data.subscribeBy(onError = { onErrorRetry(it) }, onSuccess = {
            loading.postValue(false)
            location.postValue(it)
        }))
    }

    fun updateTimeZone(id: Int, timeZone: String) {
        loading.postValue(true)
        // findLast picks the last entry whose name matches, so if two entries are both named "B",
        // the later one's value is sent. Null means the list has not arrived yet or has no entry
        // with that name.
        val timezone =timeZoneList.value?.findLast { it.name == timeZone }
        // With no match no request is made, so loading has to be cleared here or it would stay on.
        if (timezone == null) loading.postValue(false)
        timezone?.let {
            val data = flowLocations.updateTimeZone(id, it.value)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle<Location>())
            toDisposable(data.subscribeBy(onError = { onErrorRetry(it) }, onSuccess = {
                loading.postValue(false)
                location.postValue(it)
            }))
        }

    }


    fun updateName(id: Int, name: String) {
        loading.postValue(true)
        val data = flowLocations.updateName(id, name)
            .compose(rx.presentationSingleTransformer())
        toDisposable(data.subscribeBy(onError = {
            var isNameExist = false
            if (it is HttpException) {
                // The server reports a duplicate name only through the error body text
                val errorBody = it.response()?.errorBody()?.string()
                if (errorBody?.contains("You have already created a location with this name") == true
                ) {
                    isNameExist = true
                    val exception =
                        Throwable("The  Location \u201c$name\u201c already exists")
                    onError(exception)
                }
            }
            if (!isNameExist) {
                onError(it)
            }
        }, onSuccess = {
            loading.postValue(false)
            location.postValue(it)
            onFieldChanged.notify()
        }))
    }

    fun updateAddress(id: Int, address: String) {
        loading.postValue(true)
        val data = flowLocations.updateAddress(id, address)
            .compose(rx.presentationSingleTransformer())
        // As in updateName, a successful change also fires onFieldChanged after the new location
        // is posted.
        toDisposable(data.subscribeBy(onError = { onErrorRetry(it) }, onSuccess = {
            loading.postValue(false)
            location.postValue(it)
            onFieldChanged.notify()
        }))
    }
}
