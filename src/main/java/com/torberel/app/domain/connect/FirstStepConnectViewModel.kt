/*
 * Loads one location for the first connection step and hands it to the UI through LiveData.
 * fetchLocation turns the shared loading flag on and requests the location from LocationsFlow. It
 * runs the request through the presentation transformer and the retry transformer. On success it
 * clears loading and posts the location; errors go to onErrorRetry.
 */
package com.torberel.app.domain.connect

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Location
import com.torberel.app.usecases.connect.server.SetupDeviceFlow
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

/**
 * View-model for the start process of connection to the device.
 */
class FirstStepConnectViewModel(
    private val flow: SetupDeviceFlow,
    private val rx: RxTransformers,
    private val flowLocations: LocationsFlow
) : BaseViewModel() {

    val isExists = MutableLiveData<Boolean>()
    val nextStep = SingleLiveEvent<Unit>()
    /**
     * Posted once for each successful fetchLocation call.
     */
    val location = SingleLiveEvent<Location>()

    fun fetchLocation(id: Int){
        // Loading is cleared in this method only on success; on failure it is left to
        // onErrorRetry.
        loading.postValue(true)
        val disposable = flowLocations.getLocation(id)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError = this::onErrorRetry,
                onSuccess = {
                    loading.postValue(false)
                    location.postValue(it)
                }
            )
        // The subscription is handed to toDisposable so that the base view-model holds it.
        toDisposable(disposable)
    }
}
