/*
 * Exposes the global home navigation action by delegating to MainDirections.globalHome(); the
 * private constructor blocks instantiation from outside.
 */
package com.torberel.app.ui.sensors.detail

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class SensorDetailLandscapeFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
