/*
 * Mutable query state: a sensor, a selected period and a start-to-end timestamp range.
 */
package com.torberel.app.ui.sensors.detail.model

data class ObjectLandscapeModel (
    var sensorId: Int,
    var selectedPeriod: Int,
    var startTimestamp: Long,
    var endTimestamp: Long,
)
