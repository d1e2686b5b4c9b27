/*
 * Builds the navigation requests that leave the Wi-Fi setup screen. One action goes to device
 * setup and carries locationId in its Bundle under "locationId". The other is the shared home
 * destination.
 */
package com.torberel.app.ui.connect.wifi

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class ConnectWifiSetupFragmentDirections private constructor() {
  /**
   * This class is private, so callers get it only as a NavDirections from the factory below. Two
   * requests with the same locationId are equal.
   */
  private data class ActionConnectWifiSetupFragmentToConnectDeviceSetupFragment(
    val locationId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectWifiSetupFragment_to_connectDeviceSetupFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
      }
  }

  companion object {
    fun actionConnectWifiSetupFragmentToConnectDeviceSetupFragment(locationId: Int): NavDirections
        = ActionConnectWifiSetupFragmentToConnectDeviceSetupFragment(locationId)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
