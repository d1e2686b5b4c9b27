/*
 * Builds the navigation targets for the sign-up OTP screen: an action-only route to the
 * congratulation screen, plus the app-wide home route taken from MainDirections.
 */
package com.torberel.app.ui.auth.otp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torberel.app.MainDirections
import com.torberel.app.R

class OtpSignUpFragmentDirections private constructor() {
  companion object {
    fun goToAuthCongratulation(): NavDirections =
        ActionOnlyNavDirections(R.id.goToAuthCongratulation)

    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
