/*
 * Builds the argument-free globalHome navigation action through its companion object.
 */
package com.torberel.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class MainDirections private constructor() {
  public companion object {
    public fun globalHome(): NavDirections = ActionOnlyNavDirections(R.id.globalHome)
  }
}
