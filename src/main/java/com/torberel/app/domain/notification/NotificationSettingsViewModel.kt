/*
 * Loads the user's locations, chooses a default notification location when none is stored, and
 * reads or changes the mute state for that location and its sensors. The selected location lives
 * in Preference.notificationLocationId, where -1 means none, and each request reads it at the
 * moment the request is built, so fetchLocations must run before the other calls when nothing is
 * stored. Results reach the view through notificationsOn, tvLocationName and locations. All chains
 * apply the presentation and retry transformers and are registered with toDisposable.
 */
package com.torberel.app.domain.notification

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.Location
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.notifications.NotificationsFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class NotificationSettingsViewModel(
    private val notificationsFlow: NotificationsFlow,
    private val locationsFlow: LocationsFlow,
    private val sensorsFlow: SensorsFlow,
    private val rx: RxTransformers
) : BaseViewModel() {
    val notificationsOn = MutableLiveData<Boolean>()
    val tvLocationName = SingleLiveEvent<String>()
    val locations = SingleLiveEvent<List<Location>>()

    fun fetchLocations() = locationsFlow
        .fetch(0)
        .compose(rx.presentationSingleTransformer())
        .compose(retrySingle())
        .subscribeBy(
            onError = ::onErrorRetry,
            onSuccess = {
                if (Preference.notificationLocationId == -1) {
                    Preference.notificationLocationId = it.takeIf { loc ->
                        loc.isNotEmpty()
                    }?.first()?.id ?: -1
                    Preference.notificationToolbar = it.takeIf { loc ->
                        loc.isNotEmpty()
                    }?.first()?.name ?: ""
                }
                fetchNotificationLocationStatus()
                tvLocationName.value = Preference.notificationToolbar
                locations.postValue(it)
            }
        ).toDisposable()

    fun fetchNotificationLocationStatus() = notificationsFlow
        .fetchNotificationLocationStatus(Preference.notificationLocationId)
        .compose(rx.presentationSingleTransformer())
        .compose(retrySingle())
        .subscribe({
            // This holds the isMute flag reported for the location.
            notificationsOn.value = it.isMute
        }, ::onError).toDisposable()

    fun setNotificationLocationStatus(isMute: Boolean) = notificationsFlow
        .setNotificationLocationStatus(Preference.notificationLocationId, isMute)
        .compose(rx.presentationSingleTransformer())
        .compose(retrySingle())
        .subscribe({
            notificationsOn.postValue(it.isMute)
        }, ::onError)
        .toDisposable()

    fun setSensorsStatus(isMute: Boolean) = sensorsFlow
        .fetchSensors(Preference.notificationLocationId, 0, null, null, false)
        .compose(rx.presentationSingleTransformer())
        .compose(retrySingle())
        .subscribe({
            // Each sensor gets its own independent request, and there is no combined result. An
            // empty list sends nothing.
            it.forEach { sensor ->
                setNotificationSensorStatus(sensor.id, isMute)
            }
        }, ::onError)
        .toDisposable()

    private fun setNotificationSensorStatus(id: Int, isMute: Boolean) = notificationsFlow
        .setNotificationSensorStatus(id, isMute)
        .compose(rx.presentationSingleTransformer())
        .compose(retrySingle())
        .subscribe({

        }, ::onError)
        .toDisposable()
}
