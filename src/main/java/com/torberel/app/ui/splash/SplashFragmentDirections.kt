/*
 * Supplies the splash screen's navigation directions: an action-only direction for goToLogin with
 * no arguments, and the shared globalHome direction taken from MainDirections.
 */
package com.torberel.app.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun goToLogin(): NavDirections = ActionOnlyNavDirections(R.id.goToLogin)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
