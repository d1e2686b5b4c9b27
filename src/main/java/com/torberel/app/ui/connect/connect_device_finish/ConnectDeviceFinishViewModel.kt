/*
 * Loads the saved Wi-Fi credentials for a location and passes them to the screen through
 * onWifiParams. fetchParams raises the shared loading flag and runs the WifiFlow lookup through
 * the presentation and retry transformers. It clears the flag on both success and error.
 */
package com.torberel.app.ui.connect.connect_device_finish

import android.util.Log
import com.torberel.app.base.BaseViewModel
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.wifi.WifiFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class ConnectDeviceFinishViewModel(
    private val rx: RxTransformers,
    private val wifi: WifiFlow,
    private val sensorsFlow: SensorsFlow
) : BaseViewModel() {

    val onPostSensor = SingleLiveEvent<Unit>()
    val onWifiParams = SingleLiveEvent<DeviceSetupSharedViewModel.WifiParams>()
    /**
     * The subscription is handed to toDisposable. An error prints its stack trace and leaves
     * onWifiParams unchanged.
     */
    fun fetchParams(id: Int) {
        Log.d("WiFicheck", id.toString())
        // postValue lets the flag be set from whichever thread calls this method.
        loading.postValue(true)
        toDisposable(
            wifi.getByLocationId(id)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                        loading.postValue(false)
                    },
                    onSuccess = {
                        loading.postValue(false)
                        if (it.ssid!="") {
                            // Only a non-empty ssid produces an event. A result whose ssid is ""
                            // still ends loading but posts nothing.
                            onWifiParams.postValue(
                                    DeviceSetupSharedViewModel.WifiParams(
                                            wifiName = it.ssid,
                                            wifiPassword = it.password
                                    )
                            )
                        }

                    }
                )
        )
    }

    // Intentionally does nothing.
    fun postSensor(location: Int, name: String, voltage: Int, macAddress: String, phase: Int) {
    }


}
