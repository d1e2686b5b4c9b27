/*
 * Gives the pending dialog the shared home navigation action by delegating to
 * MainDirections.globalHome, with no arguments of its own.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class CommandAnalyticPendingDialogDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
