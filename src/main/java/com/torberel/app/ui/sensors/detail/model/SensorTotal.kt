/*
 * Holds two Double sums, consumption and cost, with no JSON key names declared.
 */
package com.torberel.app.ui.sensors.detail.model

data class SensorTotal(
    val totalConsumption: Double,
    val totalCost: Double
)
