/*
 * Deletes a sensor through SensorsFlow and signals completion through a SingleLiveEvent, so
 * observers react to a finished delete once.
 */
package com.torberel.app.domain.sensor

import android.util.Log
import com.torberel.app.base.BaseViewModel
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers

class SensorDeleteViewModel(
    private val flow: SensorsFlow,
    private val rx: RxTransformers
) : BaseViewModel() {

    val deleteComplete = SingleLiveEvent<Unit>()

    fun deleteSensor(sensorId: Int) {
        // Errors go to onError here, not to onErrorRetry as in the fetching view models.
        // deleteComplete is posted only when the Completable finishes.
        toDisposable(
            flow.deleteSensor(sensorId)
                .compose(rx.fetchingCompletableTransformer())
                .compose(retryCompletable())
                .subscribe(
                    {
                        Log.d("isArchive","archive is happen")
                        deleteComplete.postValue(Unit)
                    },
                    ::onError
                )
        )
    }
}
