/*
 * Builds navigation targets from this screen: an action to the progress bar that puts sensorId
 * into its argument bundle, and the home action taken from MainDirections.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class CommandRecalibrationFragmentDirections private constructor() {
  private data class GoToProgressBar(
    val sensorId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.goToProgressBar

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("sensorId", this.sensorId)
        return result
      }
  }

  companion object {
    fun goToProgressBar(sensorId: Int): NavDirections = GoToProgressBar(sensorId)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
