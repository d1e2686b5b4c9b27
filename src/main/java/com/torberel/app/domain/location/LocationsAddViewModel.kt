/*
 * Backs the add-location screen: the time zones are fetched once when the view model is created,
 * and addLocation sends a new location through LocationsFlow. Results go out as single-shot
 * events, and loading and errors go through the base view model's handlers.
 */
package com.torberel.app.domain.location

import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Location
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers

import io.reactivex.rxkotlin.subscribeBy

import retrofit2.HttpException

class LocationsAddViewModel(private val flow: LocationsFlow,
                            private val rx: RxTransformers): BaseViewModel() {

    val timeZones = SingleLiveEvent<List<TimeZoneObject>>()

    /**
     * Posted with the location the server returns, so the screen reacts to it once.
     */
    val createdLocation = SingleLiveEvent<Location>()

    init {
        // Loading is shown on subscribe and the request is retried through retrySingle. A failure
        // that remains goes to onErrorRetry instead of onError.
        flow.getTimeZone()
                .doOnSubscribe { loading.postValue(true) }
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(onError = this::onErrorRetry,
                             onSuccess = {
                                 loading.postValue(false)
                                 timeZones.postValue(it)
                             }).toDisposable()
    }

    fun addLocation(name: String, address: String, currency: String, zone: String) {
        loading.postValue(true)
        // Only the success branch clears loading here. Every failure, including HTTP errors other
        // than the duplicate-name response, is passed to onError.
        flow.addLocation(name, address, currency, zone)
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(onError = {
                // Turn the server's duplicate-name error into a readable message
                if(it is HttpException && it.response()?.errorBody()?.string()
                        ?.contains("You have already created a location with this name") == true)
                    onError(Throwable("The  Location “$name“ already exists"))
                else onError(it)
            },
                         onSuccess = {
                loading.postValue(false)
                createdLocation.postValue(it)
            }).toDisposable()
    }


}
