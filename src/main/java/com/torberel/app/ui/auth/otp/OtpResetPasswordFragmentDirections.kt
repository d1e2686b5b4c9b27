/*
 * Exposes only the shared global home action, with no actions specific to this screen.
 */
package com.torberel.app.ui.auth.otp

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class OtpResetPasswordFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
