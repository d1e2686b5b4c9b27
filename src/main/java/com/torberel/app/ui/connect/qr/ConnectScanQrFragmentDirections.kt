/*
 * Exposes the app-wide home action to the QR scan screen by delegating to
 * MainDirections.globalHome.
 */
package com.torberel.app.ui.connect.qr

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class ConnectScanQrFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
