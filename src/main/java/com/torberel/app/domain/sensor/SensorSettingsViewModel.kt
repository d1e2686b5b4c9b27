/*
 * Loads a sensor and its notification mute flag for a settings screen, and writes that flag back.
 * fetchSensor publishes the sensor, then chains fetchNotificationSensorStatus for the same id.
 * Both the status fetch and setNotificationSensorStatus store the server's isMute value in
 * notificationsOn. Each request goes through the presentation and retry transformers before it is
 * tied to the view model with toDisposable.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData

import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Sensor
import com.torberel.app.network.response.NotificationsSensorSettingsResponse
import com.torberel.app.usecases.notifications.NotificationsFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers

import io.reactivex.rxkotlin.subscribeBy

class SensorSettingsViewModel(
    private val notificationsFlow: NotificationsFlow,
    private val sensorsFlow: SensorsFlow,
    private val rx: RxTransformers
) : BaseViewModel() {

    /**
     * Holds the isMute value from the server's response as it stands, with no inversion.
     */
    val notificationsOn = MutableLiveData<Boolean>()
    val sensor = SingleLiveEvent<Sensor>()

    fun fetchSensor(id: Int) =
        sensorsFlow.fetchSensor(id)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(::onErrorRetry) {
                sensor.postValue(it)
                // The status request starts only from this success branch, so it is not made when
                // the sensor fetch fails.
                fetchNotificationSensorStatus(id)
            }.toDisposable()

    fun fetchNotificationSensorStatus(id: Int) =
        notificationsFlow.fetchNotificationSensorStatus(id)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribe({ response: NotificationsSensorSettingsResponse ->
                notificationsOn.value = response.isMute
            }, ::onError).toDisposable()

    /**
     * notificationsOn changes only once the server answers, and then to the returned isMute rather
     * than to the value passed in.
     */
    fun setNotificationSensorStatus(id: Int, isMute: Boolean) {
        notificationsFlow.setNotificationSensorStatus(id, isMute)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribe({ response: NotificationsSensorSettingsResponse ->
                notificationsOn.postValue(response.isMute)
            }, ::onError).toDisposable()
    }
}
