/*
 * Declares notification operations: a Flowable of all notifications and one for a single id,
 * Completable refreshes, a paged fetch scoped to a location, and clearing. It also covers reading
 * or setting the mute status for a location or a sensor.
 */
package com.torberel.app.usecases.notifications

import com.torberel.app.database.entity.Notification
import com.torberel.app.network.response.NotificationsLocationSettingsResponse
import com.torberel.app.network.response.NotificationsSensorSettingsResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface NotificationsFlow {

    fun getNotifications(): Flowable<List<Notification>>
    fun fetchNotifications(offset: Int): Completable
    /**
     * Unlike fetchNotifications, this is scoped to one location and emits the page directly
     * instead of only completing.
     */
    fun fetch(locationId: Int, offset: Int): Single<List<Notification>>
    fun fetchNotificationById(notificationId: Int): Completable
    fun getNotificationById(notificationId: Int): Flowable<Notification>
    fun fetchNotificationLocationStatus(locationId: Int): Single<NotificationsLocationSettingsResponse>
    fun clear(): Completable
    /**
     * Takes the new mute flag and emits the same settings response type that
     * fetchNotificationLocationStatus returns.
     */
    fun setNotificationLocationStatus(
        locationId: Int,
        isMute: Boolean
    ): Single<NotificationsLocationSettingsResponse>

    fun fetchNotificationSensorStatus(sensorId: Int): Single<NotificationsSensorSettingsResponse>
    fun setNotificationSensorStatus(
        sensorId: Int,
        isMute: Boolean
    ): Single<NotificationsSensorSettingsResponse>

}
