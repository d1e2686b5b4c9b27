/*
 * Holds one sensor for settings screens that share it, and sends that sensor's edits and
 * consumption limits through the sensor and consumption-limit flows. fetchSensor posts the loaded
 * sensor into `sensor`. Every other method reads `sensor.value` for the id and data to send, so it
 * needs a value first; with a null value the `?.` chains build no request. Most edits change a
 * field on the held Sensor object in place and send the whole object to updateSensor, then post
 * the sensor the server returns. updatePowerLimits sends a modified copy instead.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.database.entity.Sensor
import com.torberel.app.ui.sensors.change_power_limit.model.LimitModel
import com.torberel.app.usecases.consumption_limit.ConsumptionLimitFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorSettingSharedViewModel(
    private val sensorFlow: SensorsFlow,
    private val consumptionLimitFlow: ConsumptionLimitFlow,
    private val rx: RxTransformers
) : BaseViewModel() {
    /**
     * The current sensor. Because postValue delivers later, `value` is not set at once after
     * fetchSensor's success callback runs.
     */
    val sensor = MutableLiveData<Sensor>()
    /**
     * One-shot signal fired after a limit is added or deleted, and after most sensor edits
     * succeed; updateSchedule also fires it when nothing changed.
     */
    val onFieldChanged = SingleLiveEvent<Unit>()
    /**
     * Limits loaded from the server, each wrapped as a LimitModel with isRemote true and isLast
     * false.
     */
    val consumptionLimits = SingleLiveEvent<List<LimitModel>>()

    /**
     * Loads the sensor by id, clears loading and posts it on success; errors go to onErrorRetry.
     */
    fun fetchSensor(id: Int) {
        loading.postValue(true)
        sensorFlow.fetchSensor(id)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(onError = this::onErrorRetry) {
                    loading.postValue(false)
                    sensor.postValue(it)
                }
                .toDisposable()
    }

    fun fetchConsumptionLimits() {
        // Loading is raised only when a sensor is held, because the let below yields null without
        // one and the whole chain is then skipped.
        if (sensor.value != null) loading.postValue(true)
        sensor.value?.let {
            return@let consumptionLimitFlow.fetchConsumptionLimits(it.id)
        }?.compose(rx.presentationSingleTransformer())
                ?.compose(retrySingle())
                ?.map {
                    // Inner `it` is each ConsumptionLimit from the server and shadows the outer
                    // list.
                    it.map {
                        LimitModel(isRemote = true, isLast = false, limit = it)
                    }
                }
                ?.subscribeBy(onError = this::onErrorRetry) {
                    loading.postValue(false)
                    consumptionLimits.postValue(it)
                }?.toDisposable()
    }

    /**
     * On success only onFieldChanged fires; the limits list is not fetched again here.
     */
    fun deleteConsumptionLimit(limitId: Int) {
        loading.postValue(true)
        sensor.value?.let {
            return@let consumptionLimitFlow.deleteConsumptionLimit(it.id, limitId)
        }?.compose(rx.presentationCompletableTransformer())
                ?.compose(retryCompletable())
                ?.subscribeBy(this::onErrorRetry) {
                    onFieldChanged.notify()
                }?.toDisposable()
    }

    fun addConsumptionLimit(consumptionLimit: ConsumptionLimit) {
        loading.postValue(true)
        sensor.value?.let {
            // The limit is sent as the map built by its toMap.
            return@let consumptionLimitFlow.addConsumptionLimit(it.id, consumptionLimit.toMap())
        }?.compose(rx.presentationCompletableTransformer())
                ?.compose(retryCompletable())
                ?.subscribeBy(this::onErrorRetry) {
                    onFieldChanged.notify()
                }?.toDisposable()
    }

    fun updateSensorName(name: String) {
        loading.postValue(true)
        // The held object changes before the request is sent; the sensor returned by the server
        // then replaces it through postValue.
        sensor.value?.name = name
        sensor.value?.let { sensorFlow.updateSensor(it.id, it) }
                ?.compose(retrySingle())
                ?.compose(rx.presentationSingleTransformer())
                ?.subscribe({
                    onFieldChanged.notify()
                    loading.postValue(false)
                    sensor.postValue(it)
                }, this::onError)?.toDisposable()
    }

    fun updateSensorVoltage(voltage: Int) {
        loading.postValue(true)
        sensor.value?.voltage = voltage
        sensor.value?.let { sensorFlow.updateSensor(it.id, it) }
                ?.compose(retrySingle())
                ?.compose(rx.presentationSingleTransformer())
                ?.subscribe({
                    onFieldChanged.notify()
                    loading.postValue(false)
                    sensor.postValue(it)
                }, this::onError)?.toDisposable()
    }

    /**
     * Unlike the name and voltage edits, success here posts the sensor but does not fire
     * onFieldChanged.
     */
    fun updateSensorPhase(phase: Int) {
        loading.postValue(true)
        sensor.value?.phase = phase
        sensor.value?.let { sensorFlow.updateSensor(it.id, it) }
                ?.compose(retrySingle())
                ?.compose(rx.presentationSingleTransformer())
                ?.subscribe({
                    loading.postValue(false)
                    sensor.postValue(it)
                }, this::onError)?.toDisposable()
    }

    fun updateSchedule(connectionPeriod: Int, isSyncByOnOffEvent: Boolean) {
        // With stored values 30 and false, a call with (30, false) sends nothing but still fires
        // onFieldChanged. With no sensor or no settings, the left side is null, so the else branch
        // runs and its let yields null.
        if (sensor.value?.settings?.connectionPeriod == connectionPeriod &&
                sensor.value?.settings?.isSyncByOnOffEvent == isSyncByOnOffEvent)
        {
            onFieldChanged.notify()
        } else {
            loading.postValue(true)
            // Both settings fields are written on the held object before it is sent.
            sensor.value?.settings?.connectionPeriod = connectionPeriod
            sensor.value?.settings?.isSyncByOnOffEvent = isSyncByOnOffEvent
            sensor.value?.let { sensorFlow.updateSensor(it.id, it) }
                    ?.compose(retrySingle())
                    ?.compose(rx.presentationSingleTransformer())
                    ?.subscribe({
                        onFieldChanged.notify()
                        loading.postValue(false)
                        sensor.postValue(it)
                    }, this::onError)?.toDisposable()
        }
    }

    fun updateSensorPowerFactor(powerFactor: Double) {
        loading.postValue(true)
        sensor.value?.powerFactor = powerFactor
        sensor.value?.let { sensorFlow.updateSensor(it.id, it) }
                ?.compose(retrySingle())
                ?.compose(rx.presentationSingleTransformer())
                ?.subscribe({
                    onFieldChanged.notify()
                    loading.postValue(false)
                    sensor.postValue(it)
                }, this::onError)?.toDisposable()
    }

    fun updateSensorIdleCurrent(current: Double) {
        loading.postValue(true)
        // Idle current is stored as settings.loadCurrentOff. With null settings the write is
        // skipped, but the sensor is still sent unchanged.
        sensor.value?.settings?.loadCurrentOff = current
        sensor.value?.let { sensorFlow.updateSensor(it.id, it) }
                ?.compose(retrySingle())
                ?.compose(rx.presentationSingleTransformer())
                ?.subscribe({
                    onFieldChanged.notify()
                    loading.postValue(false)
                    sensor.postValue(it)
                }, this::onError)?.toDisposable()
    }

    /**
     * As in updateSensorPhase, success posts the sensor without firing onFieldChanged.
     */
    fun updateSensorWireType(wireType: String) {
        loading.postValue(true)
        sensor.value?.wireType = wireType
        sensor.value?.let { sensorFlow.updateSensor(it.id, it) }
                ?.compose(retrySingle())
                ?.compose(rx.presentationSingleTransformer())
                ?.subscribe({
                    loading.postValue(false)
                    sensor.postValue(it)
                }, this::onError)?.toDisposable()
    }

    fun updatePowerLimits(lowerLimit: Double, isLowerLimitActive: Boolean, upperLimit: Double, isUpperLimitActive: Boolean) {
        loading.postValue(true)
        sensor.value?.run {
            // Sends a copy, so the held sensor stays as it was until the server's sensor is
            // posted. With null settings the copy keeps null settings and the four limit values
            // are not included.
            sensorFlow.updateSensor(id, copy(
                    settings = settings?.copy(
                            isUpperLimitActive = isUpperLimitActive,
                            upperLimit = upperLimit,
                            isLowerLimitActive = isLowerLimitActive,
                            lowerLimit = lowerLimit
                    )
            ))
        }
                ?.compose(retrySingle())
                ?.compose(rx.presentationSingleTransformer())
                ?.subscribe({
                    sensor.postValue(it)
                    onFieldChanged.notify()
                }, this::onError)?.toDisposable()
    }
}
