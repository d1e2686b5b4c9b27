/*
 * Builds NavDirections for leaving the home screen: a local action to the home fragment, and the
 * global home action taken from MainDirections.
 */
package com.torberel.app.ui.nav_home_fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class NavigationHomeFragmentDirections private constructor() {
  companion object {
    fun goToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToHomeFragment)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
