/*
 * Builds the navigation requests that leave the location detail screen. Each private data class
 * pairs one action id from R with the arguments for that destination, packed into a Bundle under
 * fixed string keys. Callers cannot build these classes directly. They call the matching companion
 * function, which returns the request typed only as NavDirections, ready to pass to a
 * NavController.
 */
package com.torberel.app.ui.locations.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torberel.app.R

/**
 * The private constructor means this class is never instantiated; it only holds the companion
 * factory functions.
 */
class LocationDetailFragmentDirections private constructor() {
  /**
   * Being a data class, two requests built with equal arguments compare equal and share a hash
   * code.
   */
  private data class ActionLocationsDetailFragmentToPricePerKwhFragment(
    public val flowId: Int,
    public val locationId: Int,
    public val defaultPrice: Float,
    public val currencySymbol: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_locationsDetailFragment_to_pricePerKwhFragment

    /**
     * Returns a fresh Bundle on each call; for example flowId 1, locationId 7, defaultPrice 0.25f
     * and currencySymbol "€" yield four entries under these exact keys, so whatever reads them
     * must use the same key strings and types.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("flowId", this.flowId)
        result.putInt("locationId", this.locationId)
        result.putFloat("defaultPrice", this.defaultPrice)
        result.putString("currencySymbol", this.currencySymbol)
        return result
      }
  }

  /**
   * Carries only the location id, stored in the Bundle as an Int under "locationId".
   */
  private data class ActionLocationsDetailFragmentToNameLocationFragment(
    public val locationId: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_locationsDetailFragment_to_nameLocationFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
      }
  }

  private data class
      ActionLocationsDetailFragmentToAddressLocationFragment(public val locationId: Int) : NavDirections {
    // The id is held in a field assigned once in init, but it behaves the same as returning the
    // constant directly: every instance reports the same action id.
    private val actionId: Int
    public override fun getActionId(): Int = actionId

    init {
      this.actionId = R.id.action_locationsDetailFragment_to_addressLocationFragment
    }

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
      }
  }

  private data class ActionLocationsDetailFragmentToListSensorsFragment(
    public val locationId: Int
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_locationsDetailFragment_to_listSensorsFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
      }
  }

  private data class
      ActionLocationsDetailFragmentToInviteUserListFragment(public val locationId: Int) : NavDirections {
    private val actionId: Int
    public override fun getActionId(): Int = actionId

    init {
      this.actionId = R.id.action_locationsDetailFragment_to_inviteUserListFragment
    }

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
      }
  }

  public companion object {
    /**
     * Factory functions return the private class upcast to NavDirections, so callers see only the
     * action id and Bundle.
     */
    public fun actionLocationsDetailFragmentToPricePerKwhFragment(
      flowId: Int,
      locationId: Int,
      defaultPrice: Float,
      currencySymbol: String
    ): NavDirections =
        ActionLocationsDetailFragmentToPricePerKwhFragment(flowId, locationId, defaultPrice,
        currencySymbol)

    public fun actionLocationsDetailFragmentToNameLocationFragment(locationId: Int): NavDirections =
        ActionLocationsDetailFragmentToNameLocationFragment(locationId)

    public fun actionLocationsDetailFragmentToAddressLocationFragment(locationId: Int): NavDirections
        = ActionLocationsDetailFragmentToAddressLocationFragment(locationId)

    public fun actionLocationsDetailFragmentToListSensorsFragment(locationId: Int): NavDirections =
        ActionLocationsDetailFragmentToListSensorsFragment(locationId)

    public fun actionLocationsDetailFragmentToInviteUserListFragment(locationId: Int): NavDirections
        = ActionLocationsDetailFragmentToInviteUserListFragment(locationId)
  }
}
