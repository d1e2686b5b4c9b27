/*
 * Holds a time label and an ampere reading as a Float, with no JSON key mapping.
 */
package com.torberel.app.ui.sensors.detail.model

data class SensorAnalyticUiModel(
        val time: String,
        val amperes: Float
)
