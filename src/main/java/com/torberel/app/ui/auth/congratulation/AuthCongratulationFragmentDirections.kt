/*
 * Builds navigation directions: an action-only direction to the congratulation screen, and the
 * shared global home action reused from MainDirections.
 */
package com.torberel.app.ui.auth.congratulation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class AuthCongratulationFragmentDirections private constructor() {
  companion object {
    fun goToAuthCongratulation(): NavDirections =
        ActionOnlyNavDirections(R.id.goToAuthCongratulation)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
