/*
 * Exposes the shared global home navigation action under this screen's directions.
 */
package com.torberel.app.ui.account.password

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class ChangePasswordFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
