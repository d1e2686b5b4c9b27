/*
 * Supplies the argument-free action back to the home screen, identified by
 * R.id.returnToHomeScreen.
 */
package com.torberel.app.ui.connect.qr

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.R

class ScanSensorGuideDirections private constructor() {
  companion object {
    fun returnToHomeScreen(): NavDirections = ActionOnlyNavDirections(R.id.returnToHomeScreen)
  }
}
