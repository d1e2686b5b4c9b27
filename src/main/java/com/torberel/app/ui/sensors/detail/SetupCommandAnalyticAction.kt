/*
 * Starts a command analytic: clears the shared model's analytic time, creates command 4, then
 * opens the command analytic dialog with proceeding enabled, skipping navigation when the fragment
 * has no activity.
 */
package com.torberel.app.ui.sensors.detail

import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import com.torberel.app.R
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel

class SetupCommandAnalyticAction(
    private val model: SensorCommandsSharedViewModel,
    private val fragment: SensorDetailFragment,
) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        model.analyticTime.postValue(null)
        model.createCommand(4)

        fragment.activity
            ?.findNavController(R.id.navHostFragmentMain)
            ?.navigate(
                R.id.commandAnalyticDialog,
                bundleOf("isProceedEnabled" to true),
            )
    }
}
