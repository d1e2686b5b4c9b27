/*
 * Callback the notification rows use to report which notification was tapped.
 */
package com.torberel.app.ui.notification.adapter

import com.torberel.app.ui.notification.model.NotificationUiModel

interface NotificationListener {
    fun onNotificationClicked(notification: NotificationUiModel.Notification)
}
