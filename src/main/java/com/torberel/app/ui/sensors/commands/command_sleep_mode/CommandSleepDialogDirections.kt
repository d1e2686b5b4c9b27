/*
 * Offers only the shared global home action from the sleep-mode dialog, and that action takes no
 * arguments.
 */
package com.torberel.app.ui.sensors.commands.command_sleep_mode

import androidx.navigation.NavDirections

import com.torberel.app.MainDirections

class CommandSleepDialogDirections private constructor() {
  public companion object {
    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
