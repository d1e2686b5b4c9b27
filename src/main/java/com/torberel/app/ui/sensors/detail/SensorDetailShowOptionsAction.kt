/*
 * Opens the options by delegating straight to the fragment's showOptions.
 */
package com.torberel.app.ui.sensors.detail

class SensorDetailShowOptionsAction(private val fragment: SensorDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.showOptions()
    }
}
