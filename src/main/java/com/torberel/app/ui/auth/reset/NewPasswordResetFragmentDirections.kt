/*
 * Exposes the global home navigation action from MainDirections through this screen's directions
 * class.
 */
package com.torberel.app.ui.auth.reset

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class NewPasswordResetFragmentDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections =
            MainDirections.globalHome()
    }
}
