/*
 * Gives the calibration screen the global home action by delegating to MainDirections; the class
 * is never instantiated.
 */
package com.torberel.app.ui.connect.calibration

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class ConnectDeviceCalibrationFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
