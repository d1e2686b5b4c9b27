/*
 * Row model types for the notification list, either a date header or a notification whose status
 * comes from its info key.
 */
package com.torberel.app.ui.notification.model

import com.torberel.app.database.dictionary.NotificationInfo

sealed class NotificationUiModel {

    data class Notification(
        val title: String,
        val message: String,
        val location: String,
        val time: String,
        val info: String,
        val url: String,
    ) : NotificationUiModel() {

        /**
         * Recomputed on each read. If several entries share the key, the last one wins, and an
         * unknown key gives TURNED_OFF.
         */
        val sensorStatus: NotificationInfo
            get() = NotificationInfo.values().lastOrNull { it.key == info } ?: NotificationInfo.TURNED_OFF
    }

    data class Header(val title: String) : NotificationUiModel()
}
