/*
 * Holds the screen's single required argument, locationId, and converts it to and from a Bundle
 * and a SavedStateHandle, both under the key "locationId". Both readers throw
 * IllegalArgumentException when the key is absent, because there is no default value.
 */
package com.torberel.app.ui.locations.detail.address

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationAddressFragmentArgs(
  val locationId: Int,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("locationId", this.locationId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("locationId", this.locationId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationAddressFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(LocationAddressFragmentArgs::class.java.classLoader)
      val __locationId : Int
      // The key is checked first because getInt returns 0 for a missing key, which would hide an
      // absent argument.
      if (bundle.containsKey("locationId")) {
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return LocationAddressFragmentArgs(__locationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationAddressFragmentArgs {
      // Nullable because the SavedStateHandle getter returns a nullable value; a key that is
      // present but holds null is rejected separately from a missing key.
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return LocationAddressFragmentArgs(__locationId)
    }
  }
}
