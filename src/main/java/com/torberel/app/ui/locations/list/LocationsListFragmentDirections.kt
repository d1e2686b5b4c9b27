/*
 * Builds the navigation directions for the goToLocationDetail action, carrying a location id.
 */
package com.torberel.app.ui.locations.list

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torberel.app.R

class LocationsListFragmentDirections private constructor() {
  private data class GoToLocationDetail(
    val locationId: Int,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.goToLocationDetail

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
      }
  }

  companion object {
    /**
     * The private constructor leaves this as the only entry point, and getArguments puts the id
     * into a new Bundle under "locationId".
     */
    fun goToLocationDetail(locationId: Int): NavDirections = GoToLocationDetail(locationId)
  }
}
