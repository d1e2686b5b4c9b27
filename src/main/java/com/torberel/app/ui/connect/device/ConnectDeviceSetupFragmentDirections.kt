/*
 * Builds the NavDirections for leaving the device setup screen: a global home route taken from
 * MainDirections, or the action to the calibration screen. That action carries locationId in a
 * Bundle under "locationId", the key ConnectDeviceSetupFragmentArgs reads.
 */
package com.torberel.app.ui.connect.device

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

/**
 * The constructor is private, so callers reach only the companion factories.
 */
class ConnectDeviceSetupFragmentDirections private constructor() {
  private data class ActionConnectDeviceSetupFragmentToConnectDeviceCalibrationFragment(
    val locationId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_connectDeviceSetupFragment_to_connectDeviceCalibrationFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
      }
  }

  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()

    fun actionConnectDeviceSetupFragmentToConnectDeviceCalibrationFragment(locationId: Int):
        NavDirections = ActionConnectDeviceSetupFragmentToConnectDeviceCalibrationFragment(locationId)
  }
}
