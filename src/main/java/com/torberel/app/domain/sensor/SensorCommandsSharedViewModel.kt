/*
 * Merges messages from the location socket and REST calls for one sensor's command screens into
 * LiveData streams for the UI. The init block subscribes to the socket once and sends each
 * payload, by its type, to commandObject, progressObject or sensorObject. Callers set sensorId
 * before getActions, createCommand or sendAnalyticTime, and commandId before deleteCommand,
 * because those methods read the fields when they are called. Each subscription is passed to
 * toDisposable.
 */
package com.torberel.app.domain.sensor

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Sensor
import com.torberel.app.network.response.Action
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.CommandsObject
import com.torberel.app.ui.sensors.detail.model.ProgressBarObject
import com.torberel.app.ui.sensors.detail.model.SensorObject
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.commands_sensor.SensorCommandFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.usecases.socket.SensorSocketUseCase
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class SensorCommandsSharedViewModel(
    private val flow: SensorCommandFlow,
    private val flowUpdate: SensorsFlow,
    private val authFlow: AuthFlow,
    private val rx: RxTransformers,
    private val locationSocketUseCase: LocationSocketUseCase,
    private val sensorSocketUseCase: SensorSocketUseCase
) : BaseViewModel() {

    /**
     * Holds only the latest actions request, so that a repeat call can cancel the one still
     * running.
     */
    private var actionsDisposable: Disposable? = null
    val actionList = MutableLiveData<List<Action>>()
    val onCommandCreated = MutableLiveData<Command>()
    /**
     * Zero means unset: deleteCommand returns without a request while this is zero.
     */
    var commandId = 0
    /**
     * getActions returns early while this is zero, but createCommand and sendAnalyticTime send it
     * as is.
     */
    var sensorId = 0

    /* Socket */
    val commandObject = MutableLiveData<CommandsObject>()
    val progressObject = MutableLiveData<ProgressBarObject>()
    val sensorObject = SingleLiveEvent<SensorObject>()
    val analyticTime = SingleLiveEvent<Unit>()
    val isCanceled = SingleLiveEvent<Unit>()
    val onFirmwareUpdate = SingleLiveEvent<Unit>()
    var version = ""
    var isRecalibrationCompleted = false

    init {
        toDisposable(
            locationSocketUseCase
                .observeMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("SensorCommandsSharedVM", "Message: $it")
                    Log.d("SensorCommandsSharedVM", "Data: ${it.getOrNull()?.getData()}")
                    // The early return skips a message whose result is a failure or whose data is
                    // null. A payload of any other type matches no branch and is ignored.
                    when (val data = it.getOrNull()?.getData() ?: return@subscribe) {
                        is CommandsObject -> this.handleCommandSocket(data)
                        is ProgressBarObject -> this.handleProgressBarSocket(data)
                        is SensorObject -> {
                            Log.d("SensorCommandsSharedVM", "is Sensor  = ${data.sensor.id}")
                            this.handleSensorSocket(data)
                        }
                    }
                }, {
                    it.printStackTrace()
                    Log.e("SensorCommandsSharedVM", "err: $it")
                })
        )
    }

    fun getActions() {
        if (sensorId == 0) return

        // Disposing the earlier request first stops a slower, older response from overwriting
        // actionList after a newer call.
        actionsDisposable?.dispose()
        actionsDisposable = null

        actionsDisposable = flow.fetchActions(sensorId)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .doOnSubscribe {
                loading.postValue(true)
            }
            .subscribeBy(
                onError = {
                    onError(it)
                    loading.postValue(false)
                },
                onSuccess = {
                    actionList.postValue(it)
                    loading.postValue(false)
                }
            )

        // The same disposable is also handed to toDisposable, in addition to being kept in
        // actionsDisposable.
        actionsDisposable?.let { toDisposable(it) }
    }

    fun createCommand(instruction: Int) {
        toDisposable(flow.createCommand(sensorId, instruction)
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(onError = {
                if (instruction == 19) {
                    // Only instruction 19, which also fires onFirmwareUpdate on success, has its
                    // HTTP error body checked for a readable server message. Every other failure
                    // goes to onError unchanged.
                    when (it) {
                        is HttpException -> {
                            // An OkHttp response body can be read only once, so the text is kept
                            // in a local value before it is checked and cut.
                            val errorBody = it.response()?.errorBody()?.string()
                            if (errorBody?.contains("Your Torberel has") == true) {
                                // For a body like {"e":["Your Torberel has x"]} this yields: Your
                                // Torberel has x. If either delimiter is missing, that cut keeps the
                                // whole string.
                                val msg = errorBody
                                    .substringAfter("[\"")
                                    .substringBefore("\"]")

                                // A plain Throwable carrying only the trimmed text lets onError
                                // show the server's sentence instead of the HTTP exception.
                                onError(Throwable(msg))
                            } else {
                                onError(it)
                            }
                        }
                        else -> onError(it)
                    }
                } else {
                    onError(it)
                }
            }, onSuccess = {
                if (instruction == 19) onFirmwareUpdate.postValue(Unit)
                onCommandCreated.postValue(it)
            })
        )
    }

    /**
     * Sends a copy of the sensor in which only settings.connectionAnalyticPeriod changes. If
     * settings is null, the copy keeps null and the new period is not sent. The request uses the
     * sensorId field, not the sensor argument's own id.
     */
    fun sendAnalyticTime(connectionAnalyticPeriod: Int, sensor: Sensor) {
        toDisposable(flowUpdate.updateSensor(
            sensorId, sensor.copy(
                settings = sensor.settings?.copy(connectionAnalyticPeriod = connectionAnalyticPeriod)
            )
        )
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(
                onError = {
                    onErrorRetry(it)
                },
                onSuccess = {
                    analyticTime.value = Unit
                }
            )
        )
    }

    private fun handleCommandSocket(command: CommandsObject) {
        // Setting the value directly, with no post, works here because the socket subscription in
        // init observes on the main thread.
        commandObject.value = command
    }

    private fun handleProgressBarSocket(progress: ProgressBarObject) {
        progressObject.postValue(progress)
    }

    private fun handleSensorSocket(sensor: SensorObject) {
        sensorObject.postValue(sensor)
    }

    fun deleteCommand() {
        // Without a command id there is nothing to delete. Failures are only printed, so
        // isCanceled fires only after the delete succeeds.
        if (commandId == 0) return
        toDisposable(flow.deleteCommand(commandId)
            .compose(rx.fetchingCompletableTransformer())
            .compose(retryCompletable())
            .subscribe({
                isCanceled.postValue(Unit)
            }, {
                it.printStackTrace()
            })
        )
    }

    fun reconnectToLocationUpdate() {
        // Only the socket is reconnected. The subscription made in init is left as it is.
        locationSocketUseCase.reconnect()
    }
}
