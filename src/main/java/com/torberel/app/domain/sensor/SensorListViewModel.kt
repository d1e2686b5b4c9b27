/*
 * Loads one page of sensors for the given id, publishes it to sensors and drives the inherited
 * loading flag.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.entity.Sensor
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorListViewModel(
    private val flow: SensorsFlow,
    private val rx: RxTransformers
) : BasePaginationViewModel() {

    val sensors = MutableLiveData<List<Sensor>>()

    fun fetchSensors(id: Int) {
        // Set before subscribing and cleared only on success. The three nulls fill the remaining
        // parameters of fetchSensors, and incrementPagination runs before the page is posted.
        loading.postValue(true)
        toDisposable(
            flow.fetchSensors(id, offset, null, null, null)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(onError = ::onErrorRetry, onSuccess = {
                    incrementPagination()
                    loading.postValue(false)
                    sensors.postValue(it)
                })
        )
    }

}
