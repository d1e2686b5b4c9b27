/*
 * Provides the navigation actions from the finish-recalibration screen: one to
 * R.id.finishDeviceConnection and one that reuses the shared global home action.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torberel.app.MainDirections
import com.torberel.app.R

class FinishRecalibrationFragmentDirections private constructor() {
  public companion object {
    /**
     * Carries no arguments, so the destination gets an empty argument set.
     */
    public fun finishDeviceConnection(): NavDirections =
        ActionOnlyNavDirections(R.id.finishDeviceConnection)

    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
