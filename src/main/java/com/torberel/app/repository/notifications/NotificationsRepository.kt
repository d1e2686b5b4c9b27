/*
 * Declares the notification operations: the Flowable getters stream stored notifications.
 * fetchNotifications and fetchNotificationById load data from the server into storage, and fetch
 * returns a server page without storing it. The mute-status calls return the server's settings
 * response for a location or sensor.
 */
package com.torberel.app.repository.notifications

import com.torberel.app.database.entity.Notification
import com.torberel.app.network.response.NotificationsLocationSettingsResponse
import com.torberel.app.network.response.NotificationsSensorSettingsResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface NotificationsRepository {

    fun getNotifications(): Flowable<List<Notification>>

    /**
     * Completes once the page is stored. Callers read the result through getNotifications, not
     * from this call.
     */
    fun fetchNotifications(offset: Int): Completable

    fun fetch(locationId: Int, offset: Int): Single<List<Notification>>

    fun fetchNotificationById(notificationId: Int): Completable

    fun getNotificationById(notificationId: Int): Flowable<Notification>

    fun fetchNotificationLocationStatus(locationId: Int): Single<NotificationsLocationSettingsResponse>

    fun setNotificationLocationStatus(locationId: Int, isMute: Boolean): Single<NotificationsLocationSettingsResponse>

    fun fetchNotificationSensorStatus(sensorId: Int): Single<NotificationsSensorSettingsResponse>

    fun setNotificationSensorStatus(sensorId: Int, isMute: Boolean): Single<NotificationsSensorSettingsResponse>

    /**
     * Clears only the local notifications.
     */
    fun clear(): Completable
}
