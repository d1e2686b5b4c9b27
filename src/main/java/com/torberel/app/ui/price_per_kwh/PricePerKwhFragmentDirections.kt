/*
 * Forwards globalHome to MainDirections so this screen can navigate to the home destination.
 */
package com.torberel.app.ui.price_per_kwh

import androidx.navigation.NavDirections
import com.torberel.app.MainDirections

public class PricePerKwhFragmentDirections private constructor() {
  public companion object {
    public fun globalHome(): NavDirections = MainDirections.globalHome()
  }
}
