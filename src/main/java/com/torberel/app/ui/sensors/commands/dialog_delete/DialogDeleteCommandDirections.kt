/*
 * Gives the delete command dialog the app-wide home navigation action by delegating to
 * MainDirections.globalHome().
 */
package com.torberel.app.ui.sensors.commands.dialog_delete

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class DialogDeleteCommandDirections private constructor() {
  companion object {
    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
