/*
 * Exposes the app-wide home action to the sensor-added dialog through MainDirections.globalHome.
 */
package com.torberel.app.ui.connect.qr

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class SensorAddedDialogDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
