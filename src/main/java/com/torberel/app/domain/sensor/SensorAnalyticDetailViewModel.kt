/*
 * Loads and updates a single sensor and publishes it through the sensor LiveData. fetchSensor
 * chains into sendCommand once the load succeeds, sending command 1 for the loaded sensor.
 * updateSensor replaces the published value with the reply to the update.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Sensor
import com.torberel.app.usecases.command.CommandUseCase
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorAnalyticDetailViewModel(
    private val flow: SensorsFlow,
    private val command: CommandUseCase,
    private val rx: RxTransformers
) : BaseViewModel() {

    val sensor = MutableLiveData<Sensor>()
    val onSocketData = SingleLiveEvent<Float>()

    fun updateSensor(id: Int, sensor: Sensor) {
        flow.updateSensor(id, sensor)
            .compose(rx.presentationSingleTransformer())
            .subscribe({
                // Qualified with this because the parameter named sensor shadows the LiveData
                // field.
                this.sensor.value = it
            }, ::onError)
            .toDisposable()
    }

    /**
     * The completion is ignored and errors are only printed, so callers get no signal about the
     * outcome.
     */
    fun sendCommand(id: Int, commandId: Int) {
        command.sendCommand(id, commandId)
            .compose(rx.presentationCompletableTransformer())
            .subscribe({

            }, Throwable::printStackTrace)
            .toDisposable()
    }

    fun fetchSensor(id: Int) {
        loading.postValue(true)
        flow.fetchSensor(id)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError = ::onErrorRetry, onSuccess = {
                sensor.postValue(it)
                sendCommand(it.id, 1)
                loading.postValue(false)
            }).toDisposable()
    }
}
