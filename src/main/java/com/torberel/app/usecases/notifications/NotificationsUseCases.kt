/*
 * Implements NotificationsFlow by forwarding every call, with the same arguments, to
 * NotificationsRepository. Each return type is inferred from the repository method and must match
 * the interface's declared type for the override to compile.
 */
package com.torberel.app.usecases.notifications

import com.torberel.app.repository.notifications.NotificationsRepository

class NotificationsUseCases(private val repository: NotificationsRepository) : NotificationsFlow {
    override fun getNotifications() = repository.getNotifications()
    override fun fetchNotifications(offset: Int) = repository.fetchNotifications(offset)
    override fun fetch(locationId: Int, offset: Int) = repository.fetch(locationId, offset)
    /**
     * The fetch and get pairs for an id are separate calls: one only completes, the other yields a
     * Flowable of the Notification.
     */
    override fun fetchNotificationById(notificationId: Int) =
        repository.fetchNotificationById(notificationId)

    override fun getNotificationById(notificationId: Int) =
        repository.getNotificationById(notificationId)

    override fun fetchNotificationLocationStatus(locationId: Int) =
        repository.fetchNotificationLocationStatus(locationId)

    /**
     * Passes through whatever the repository's clear does; this class keeps no notification state
     * of its own.
     */
    override fun clear() = repository.clear()
    override fun setNotificationLocationStatus(locationId: Int, isMute: Boolean) =
        repository.setNotificationLocationStatus(locationId, isMute)

    override fun fetchNotificationSensorStatus(sensorId: Int) =
        repository.fetchNotificationSensorStatus(sensorId)

    /**
     * Argument order, sensorId then isMute, must match the repository signature.
     */
    override fun setNotificationSensorStatus(
        sensorId: Int,
        isMute: Boolean
    ) = repository.setNotificationSensorStatus(sensorId, isMute)
}
