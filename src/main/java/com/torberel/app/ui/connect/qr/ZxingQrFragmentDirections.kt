/*
 * Offers only the app-wide home destination from the QR screen, by delegating to
 * MainDirections.globalHome().
 */
package com.torberel.app.ui.connect.qr

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class ZxingQrFragmentDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections = MainDirections.globalHome()
    }
}
