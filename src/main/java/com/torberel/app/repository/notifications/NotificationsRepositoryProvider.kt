/*
 * Joins the server communicator and the local database. Server calls fill the notification table,
 * and the Flowable getters read from it. A screen can therefore observe getNotifications or
 * getNotificationById while fetchNotifications or fetchNotificationById refresh the data
 * underneath. fetch and the four mute-status methods go to the server only and store nothing.
 * clear empties the table without touching the server.
 */
package com.torberel.app.repository.notifications

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.Notification
import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.network.response.NotificationsLocationSettingsResponse
import com.torberel.app.network.response.NotificationsSensorSettingsResponse
import com.torberel.app.utils.extensions.asSingle
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class NotificationsRepositoryProvider(
    private val communicator: TorberelCommunicator,
    private val database: AppDatabase
): NotificationsRepository {

    override fun getNotifications(): Flowable<List<Notification>> {
        return database.notificationDao().observeNotificationsByDate()
    }

    override fun fetchNotifications(offset: Int): Completable {
        // The offset goes straight to the server. If this call fails, flatMap never runs, so
        // nothing is deleted or inserted.
        return communicator.getNotifications(offset)
            .flatMap { list ->
                // The first page replaces the stored notifications
                if(offset == 0) {
                    // andThen emits the list only after deleteAll completes, so the insert always
                    // follows the delete and never overlaps it.
                    database.notificationDao().deleteAll().andThen(list.asSingle())
                } else {
                    list.asSingle()
                }
            }.flatMapCompletable(database.notificationDao()::insertList)
    }

    /**
     * Calls only the server and stores nothing. The page goes straight to the caller, with only
     * the location's notifications in it.
     */
    override fun fetch(locationId: Int, offset: Int): Single<List<Notification>> {
        // The filter runs after paging. A page can hold fewer items than the server sent, even
        // none, while later offsets may still contain matches for the location.
        return communicator.getNotifications(offset)
            .map { list -> list.filter { it.location.id == locationId } }
    }

    override fun fetchNotificationById(notificationId: Int): Completable {
        // A failed server call leaves the stored copy as it was. On success, the single item goes
        // to insertItem, in the table that getNotificationById observes.
        return communicator.getNotificationById(notificationId)
            .flatMap { it.asSingle() }
            .flatMapCompletable(database.notificationDao()::insertItem)
    }

    override fun getNotificationById(notificationId: Int): Flowable<Notification> {
        return database.notificationDao().observeNotification(notificationId)
    }

    /**
     * The mute-status methods cache nothing, so each call reaches the server.
     */
    override fun fetchNotificationLocationStatus(locationId: Int): Single<NotificationsLocationSettingsResponse> {
        return communicator.getNotificationLocationStatus(locationId)
    }

    override fun setNotificationLocationStatus(locationId: Int, isMute: Boolean): Single<NotificationsLocationSettingsResponse> {
        return communicator.setNotificationLocationStatus(locationId, isMute)
    }

    override fun fetchNotificationSensorStatus(sensorId: Int): Single<NotificationsSensorSettingsResponse> {
        return communicator.getNotificationSensorStatus(sensorId)
    }

    override fun setNotificationSensorStatus(sensorId: Int, isMute: Boolean): Single<NotificationsSensorSettingsResponse> {
        return communicator.setNotificationSensorStatus(sensorId, isMute)
    }

    override fun clear(): Completable {
        // Deletes every stored notification and makes no server call.
        return database.notificationDao().deleteAll()
    }
}
