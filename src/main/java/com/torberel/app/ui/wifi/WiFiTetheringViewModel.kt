/*
 * Holds WiFi state for the tethering screen by wrapping one WifiTethering helper. systemPrompt
 * forwards to the helper and fires the one-shot wifiShow event. checkCurrentNetwork reads the
 * helper's current network as a Single on the presentation schedulers, posts the result to
 * currentNetwork, and routes failures to onError.
 */
package com.torberel.app.ui.wifi

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.extensions.asSingle
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import com.torberel.app.utils.wifi.WiFiListener
import com.torberel.app.utils.wifi.WifiTethering

open class WiFiTetheringViewModel(
    private val app: Application,
    private val rx: RxTransformers
) : BaseViewModel(), WiFiListener {

    val currentNetwork = MutableLiveData<String>()
    val wifiShow = SingleLiveEvent<Unit>()

    /**
     * Created with the view model, with this object as its listener, and shut down in onCleared,
     * so it lives exactly as long as the view model.
     */
    private val tethering = WifiTethering(app, this)

    fun systemPrompt() {
        tethering.systemPrompt()
        wifiShow.notify()
    }

    fun checkCurrentNetwork() {
        add(
            tethering.currentNetwork
                .asSingle()
                .compose(rx.presentationSingleTransformer())
                .subscribe({ currentNetwork.postValue(it) }, ::onError)
        )
    }

    override fun onCleared() {
        super.onCleared()
        tethering.onDestroy()
    }

    override fun onConnected() {
        Log.d(TAG, "WiFi onConnected")
    }
}
