/*
 * Supplies navigation directions for the reset password screen by delegating the global home route
 * to MainDirections.
 */
package com.torberel.app.ui.auth.reset

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

@Suppress("ClassName")
class ResetPasswordFragmentDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections = MainDirections.globalHome()
    }
}
