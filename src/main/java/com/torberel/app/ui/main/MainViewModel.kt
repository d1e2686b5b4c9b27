/*
 * Listens from construction on the message and event streams of a location socket and a sensor
 * socket, subscribing on the io scheduler and observing on the main thread, and passes each
 * subscription to toDisposable. Messages are only logged. Close and error events go to a
 * per-socket handler, which asks reconnectWhileOnline to reconnect that same socket when the
 * network state reports online. fetchSensor separately loads one sensor through the sensors flow
 * and posts it to onSensor.
 */
package com.torberel.app.ui.main

import android.util.Log
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Sensor
import com.torberel.app.network.socket.client.TorberelWebSocketEvent
import com.torberel.app.ui.sensors.detail.model.CommandsObject
import com.torberel.app.ui.sensors.detail.model.SensorObject
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.usecases.socket.SensorSocketUseCase
import com.torberel.app.utils.NetworkState
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class MainViewModel(
    private val locationSocketUseCase: LocationSocketUseCase,
    private val sensorSocketUseCase: SensorSocketUseCase,
    private val flowSensor: SensorsFlow,
    private val networkState: NetworkState,
    private val rx: RxTransformers
) : BaseViewModel(){



    /**
     * One-shot event carrying the sensor loaded by fetchSensor; it is filled with postValue, so
     * the value reaches observers on the main thread.
     */
    val onSensor = SingleLiveEvent<Sensor>()

    init {
        locationSocketUseCase.observeMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({  result ->
                Log.d("MainVM", "MessageLocation: $result")
                Log.d("MainVM", "Data: ${result.getOrNull()?.getData()}")

                // A failed result gives null from getOrNull, which matches no branch, so failures
                // pass through here with only the log lines above.
                when (val data = result.getOrNull()?.getData()) {
                    is SensorObject -> {

                    }
                    is CommandsObject -> {

                    }

                }
            }, {
                Log.d("MainVM", it.toString())
            }).toDisposable()



        locationSocketUseCase.observeEvent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("MainVM", "EventLocation: $it")
                // Events arrive here already on the main thread, so the handler runs there; the
                // reconnect request it may make then switches to the io scheduler for the network
                // check.
                handleLocationSocketEvent(it)
            }, {
                Log.d("MainVM", it.toString())
            }).toDisposable()


        sensorSocketUseCase.observeMessage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                Log.d("MainVM", "MessageSensor: $result")

            }, {
                Log.d("MainVM", it.toString())
            }).toDisposable()


        sensorSocketUseCase.observeEvent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("MainVM", "EventSensor: $it")
                handleSensorSocketEvent(it)
            }, {
                Log.d("MainVM", it.toString())
            }).toDisposable()

    }

    /**
     * An id of 0 returns before any request is made; on error the stack trace is only printed and
     * onSensor is left unchanged.
     */
    fun fetchSensor(id:Int){
       if(id==0) return
        flowSensor.fetchSensor(id).compose(rx.presentationSingleTransformer()).subscribeBy(
            onSuccess = { onSensor.postValue(it) },
            onError = { it.printStackTrace() }
        ).toDisposable()
    }


    private fun handleLocationSocketEvent(event: TorberelWebSocketEvent) {
        when (event) {
            is TorberelWebSocketEvent.Close -> {
                // For example, a close with code 1006 asks for a reconnect, while code 1000 leaves
                // the socket closed.
                if (event.code != 1000) // 1000 -> Normal close code
                    reconnectWhileOnline(locationSocketUseCase::reconnect)
            }

            is TorberelWebSocketEvent.Error -> {
                // The network state is checked on the io scheduler before deciding to
                // reconnect.
                reconnectWhileOnline(locationSocketUseCase::reconnect)
            }
            else -> Unit

        }
    }


    /**
     * Checks the network state on the io scheduler and reconnects only while it reports true; a
     * failed check is ignored.
     */
    private fun reconnectWhileOnline(reconnect: () -> Unit) {
        // A false result and an error both end without calling reconnect, so the socket stays
        // closed until another close or error event arrives.
        networkState.getNetworkState().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it)
                    reconnect()
            }, {}).toDisposable()
    }

    /**
     * Mirrors the location handler for the sensor socket: abnormal closes and errors reconnect
     * only this socket, and other event types are ignored.
     */
    private fun handleSensorSocketEvent(event: TorberelWebSocketEvent) {
        when (event) {
            is TorberelWebSocketEvent.Close -> {
                if (event.code != 1000) // 1000 -> Normal close code
                    reconnectWhileOnline(sensorSocketUseCase::reconnect)
            }

            is TorberelWebSocketEvent.Error -> {
                reconnectWhileOnline(sensorSocketUseCase::reconnect)
            }
            else -> Unit

        }
    }
}
