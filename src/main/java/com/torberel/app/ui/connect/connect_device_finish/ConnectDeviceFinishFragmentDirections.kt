/*
 * Supplies the navigation actions that leave the connect-device-finish screen: a local action that
 * takes no arguments, and the app-wide home action taken from MainDirections.
 */
package com.torberel.app.ui.connect.connect_device_finish

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class ConnectDeviceFinishFragmentDirections private constructor() {
  companion object {
    fun finishDeviceConnection(): NavDirections =
        ActionOnlyNavDirections(R.id.finishDeviceConnection)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
