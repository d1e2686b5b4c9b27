/*
 * Rows for the event list: a day header or an event; an event's message picks the last EventInfo
 * whose value equals it, else TURNED_OFF.
 */
package com.torberel.app.ui.sensors.detail.model

import com.torberel.app.database.dictionary.EventInfo

sealed class EventUiModel {
    data class Header(val title: String) : EventUiModel()
    data class Event(
        val message: String,
        val time: String,
        val info: String,
        val url: String,
    ) : EventUiModel() {
        fun getSensorEvent(): EventInfo {
            return EventInfo.entries.lastOrNull { it.value == message }
                ?: EventInfo.TURNED_OFF
        }
    }
}
