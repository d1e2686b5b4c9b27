/*
 * Exposes the global home navigation action from MainDirections as a direction from this screen.
 */
package com.torberel.app.ui.account.name

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class AccountNameFragmentDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections = MainDirections.globalHome()
    }
}
