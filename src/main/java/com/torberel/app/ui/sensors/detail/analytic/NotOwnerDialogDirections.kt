package com.torberel.app.ui.sensors.detail.analytic

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

/**
 * The private constructor prevents instances. The companion only forwards the app-wide globalHome
 * action from MainDirections.
 */
class NotOwnerDialogDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
