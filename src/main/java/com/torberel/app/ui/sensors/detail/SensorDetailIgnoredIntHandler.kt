package com.torberel.app.ui.sensors.detail

/**
 * No-op listener. Any value, including null, is ignored.
 */
object SensorDetailIgnoredIntHandler : (Int?) -> Unit {

    @Suppress("EmptyFunctionBlock")
    override fun invoke(unit: Int?) {
        // Method is intentionally empty to ignore data
    }
}
