/*
 * Callback that receives the combined loading state each time SensorLoader recomputes it.
 */
package com.torberel.app.usecases.sensor_loader

interface LoaderListener {
    fun onLoaderStateChange(isLoading: Boolean)
}
