/*
 * Exposes the global home navigation action here by delegating to MainDirections.
 */
package com.torberel.app.ui.connect.qr

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class WrongQrDialogDirections private constructor() {
  companion object {
    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
