/*
 * Exposes the one route out of the pairing-finish screen, reusing the app-wide home action from
 * MainDirections.
 */
package com.torberel.app.ui.connect.connect_device_finish

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class PairingDeviceFinishFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
