/*
 * Builds the list the adapter shows. Notifications are grouped by calendar date, and each group is
 * emitted as a header followed by its mapped items.
 */
package com.torberel.app.ui.notification.model

import com.torberel.app.database.entity.Notification
import com.torberel.app.utils.extensions.parseDate

fun List<Notification>.mapToUiModel(): List<NotificationUiModel> {
    val list = mutableListOf<NotificationUiModel>()

    // groupBy keeps the first-seen order of dates and of items within each date. Input A(01.02),
    // B(02.02), C(01.02) gives Header 01.02, A, C, Header 02.02, B.
    val dataGroupedByDate = this.groupBy { it.createdAtWithTimezone.parseDate("dd.MM.yyyy") }

    dataGroupedByDate.forEach { (date, notifications) ->
        list.add(NotificationUiModel.Header(date))
        list.addAll(notifications.map { it.mapToNotificationUiModel() })
    }

    return list
}

/**
 * A missing sensor or location name becomes an empty string rather than null.
 */
fun Notification.mapToNotificationUiModel(): NotificationUiModel.Notification {
    return NotificationUiModel.Notification(
        title = sensor.name ?: "",
        message = text,
        location = location.name ?: "",
        time = createdAtWithTimezone,
        info = info,
        url= icon
    )
}
