/*
 * Builds the navigation actions available from the sign-up screen: an action-only jump to login
 * and the shared global home action.
 */
package com.torberel.app.ui.auth.sign_up

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torberel.app.MainDirections
import com.torberel.app.R

class SignUpFragmentDirections private constructor() {
  companion object {
    fun goToLogin(): NavDirections = ActionOnlyNavDirections(R.id.goToLogin)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
