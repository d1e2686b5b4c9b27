/*
 * Lists the routes out of the sensor-deletion screen: its own finish action and the app-wide home
 * route from MainDirections.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class TorberelDeleteSensorFragmentDirections private constructor() {
  companion object {
    /**
     * This action carries no arguments, only its id.
     */
    public fun finishDeleteSensor(): NavDirections =
        ActionOnlyNavDirections(R.id.finishDeleteSensor)

    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
