/*
 * Navigation actions for this screen; globalHome only forwards the app-wide home action from
 * MainDirections.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class CommandRecalibrationUnloadsArchiveFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
