/*
 * Gives the command confirm dialog the app-wide home navigation action by delegating to
 * MainDirections.globalHome().
 */
package com.torberel.app.ui.sensors.commands.dialog

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class DialogCommandConfirmDirections private constructor() {
  companion object {
    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
