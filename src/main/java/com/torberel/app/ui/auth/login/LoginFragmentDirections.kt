/*
 * Builds navigation directions: action-only directions to the login and home screens, and the
 * shared global home action reused from MainDirections.
 */
package com.torberel.app.ui.auth.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun goToLogin(): NavDirections = ActionOnlyNavDirections(R.id.goToLogin)

    fun goToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.goToHomeFragment)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
