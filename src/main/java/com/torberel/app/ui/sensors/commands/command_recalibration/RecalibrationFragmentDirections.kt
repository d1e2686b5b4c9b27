/*
 * Offers only the shared global home action from the recalibration screen, and that action takes
 * no arguments.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import androidx.navigation.NavDirections

import com.torberel.app.MainDirections

class RecalibrationFragmentDirections private constructor() {
  public companion object {
    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
