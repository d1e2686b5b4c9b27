/*
 * Exposes the app-wide home navigation action for this dialog by delegating to
 * MainDirections.globalHome, with no arguments of its own.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class CommandAnalyticDialogDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
