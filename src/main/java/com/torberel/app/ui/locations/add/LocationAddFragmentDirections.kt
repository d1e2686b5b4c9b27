/*
 * Navigation actions from the location add screen: only the shared home action, taken from
 * MainDirections.
 */
package com.torberel.app.ui.locations.add

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class LocationAddFragmentDirections private constructor() {
    companion object {
        fun globalHome(): NavDirections = MainDirections.globalHome()
    }
}
