/*
 * Sealed set of two variants: a text header, or an event with icon, text and date.
 */
package com.torberel.app.ui.sensors.detail.model

sealed class SensorModel {
    data class Header(val text: String): SensorModel()
    data class Event(val icon: Int, val text: String, val date: String): SensorModel()
}
