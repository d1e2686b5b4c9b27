/*
 * Groups stored events by a day label and flattens them into display rows, each label's header
 * followed by its events as converted by mapToEventUiModel. Labels keep first-seen order, so input
 * order decides header order.
 */
package com.torberel.app.ui.sensors.detail.model

import com.torberel.app.database.entity.Events
import com.torberel.app.utils.extensions.parseDate

/**
 * Only the exact value en-US gives month-first labels; any other value gives day-first labels.
 */
fun List<Events>.mapToUiModel(dateFormat: String = "en-US"): List<EventUiModel> {
    val eventsByDate =
        LinkedHashMap<String, MutableList<Events>>() // LinkedHashMap to maintain order
    forEach { event ->
        val date = (if (dateFormat == "en-US") event.sensorDatetime.parseDate(
            "MMM d"
        ) else event.sensorDatetime.parseDate("dd MMM"))
        val dateWithoutOffset: String = if (dateFormat == "en-US")
            event.sensorDatetime.parseDate(
                "MMM d",
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
        else event.sensorDatetime.parseDate(
            "dd MMM",
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
        )
        // If the default parse comes back empty, the explicit UTC-pattern parse is tried, then a
        // numeric dd.MM.yyyy label.
        val dateToAdd = date.ifEmpty {
            if (dateWithoutOffset.isNotEmpty()) {
                dateWithoutOffset
            } else {
                event.sensorDatetime.parseDate(
                    "dd.MM.yyyy",
                    "yyyy-MM-dd'T'HH:mm:ss'Z'"
                )
            }
        }

        // A label seen again later joins its earlier group rather than starting a new header.
        eventsByDate.getOrPut(dateToAdd) { mutableListOf() }.add(event)
    }

    val uiModels = mutableListOf<EventUiModel>()
    eventsByDate.forEach { (date, events) ->
        uiModels.add(EventUiModel.Header(date))
        uiModels.addAll(events.map { it.mapToEventUiModel() })
    }
    return uiModels
}

fun Events.mapToEventUiModel(): EventUiModel.Event {
    return EventUiModel.Event(
        message = message ?: "",
        time = sensorDatetime,
        info = eventType,
        url = icon
    )
}
