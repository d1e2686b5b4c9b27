package com.torberel.app.ui.sensors.delete_device_dialog

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.R

/**
 * The private constructor leaves the companion as the only entry point; finishDeleteSensor carries
 * an action id and no arguments.
 */
class DeleteDeviceDialogDirections private constructor() {
  companion object {
    fun finishDeleteSensor(): NavDirections = ActionOnlyNavDirections(R.id.finishDeleteSensor)
  }
}
