/*
 * Provides the navigation direction for the about action, which carries no arguments.
 */
package com.torberel.app.ui.sensors.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.torberel.app.R

class AboutFragmentDirections private constructor() {
  companion object {
    fun about(): NavDirections = ActionOnlyNavDirections(R.id.about)
  }
}
