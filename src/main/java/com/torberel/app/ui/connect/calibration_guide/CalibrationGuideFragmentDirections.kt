/*
 * Exposes the app-wide home navigation action here by delegating to MainDirections.globalHome().
 */
package com.torberel.app.ui.connect.calibration_guide

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class CalibrationGuideFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
