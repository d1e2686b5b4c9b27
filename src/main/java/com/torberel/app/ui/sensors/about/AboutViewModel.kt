/*
 * Exposes sensor details received over the location socket as LiveData. On creation it subscribes
 * to the socket message stream on the IO scheduler and receives results on the main thread. The
 * subscription is handed to toDisposable.
 */
package com.torberel.app.ui.sensors.about

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.torberel.app.base.BaseViewModel
import com.torberel.app.ui.sensors.detail.model.SensorObject
import com.torberel.app.usecases.socket.LocationSocketUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AboutViewModel(
    private val locationSocketUseCase: LocationSocketUseCase,
) : BaseViewModel() {

    /**
     * Empty until the first SensorObject message arrives, because only that case writes to it.
     */
    val aboutInfo: MutableLiveData<SensorObject?> = MutableLiveData()

    init {
        with(locationSocketUseCase.observeMessage()) {
            subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { val dataConvert = it.getOrNull()?.getData()
                        Log.d(
                            "TorberelSocketConnection",
                            "AboutViewModel Message: $it"
                        )
                        Log.d(
                            "TorberelSocketConnection",
                            "AboutViewModel Data: ${it.getOrNull()?.data}"
                        )
                        when (dataConvert) {
                            is SensorObject -> {
                                handleCommandSocket(dataConvert)
                            }
                        }
                    }, { Log.d("AboutVM", it.toString()) }
                ).toDisposable()
        }
    }

    private fun handleCommandSocket(sensor: SensorObject?) {
        // Setting value directly is valid here because observeOn delivers each message on the main
        // thread.
        aboutInfo.value = sensor
    }
}
