/*
 * Callback interface with one method that gives its implementer a Boolean progress flag.
 */
package com.torberel.app.ui.sensors.detail.listener

interface SensorCharterProgressListener {
    fun setProgress(value: Boolean)
}
