/*
 * Provides the chooser's navigation actions; its only action, globalHome, returns
 * MainDirections.globalHome.
 */
package com.torberel.app.ui.locations.chooser

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

class LocationChooserFragmentDirections private constructor() {
  companion object {
    fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
