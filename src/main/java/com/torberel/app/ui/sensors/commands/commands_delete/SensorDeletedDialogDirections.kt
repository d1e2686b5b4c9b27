/*
 * Exposes only the app-wide route to the home destination, delegating to MainDirections.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class SensorDeletedDialogDirections private constructor() {
  companion object {
    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
