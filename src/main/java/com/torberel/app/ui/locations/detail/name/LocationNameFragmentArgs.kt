/*
 * Holds the one required argument of the name screen, the integer locationId. It stores and reads
 * the value under the key "locationId" in a Bundle or a SavedStateHandle. Both factory methods
 * throw IllegalArgumentException when the key is absent, because there is no default value to fall
 * back on.
 */
package com.torberel.app.ui.locations.detail.name

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationNameFragmentArgs(
  val locationId: Int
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
    fun fromBundle(bundle: Bundle): LocationNameFragmentArgs {
      bundle.setClassLoader(LocationNameFragmentArgs::class.java.classLoader)
      val __locationId : Int
      // The key check is needed because Bundle.getInt returns 0 for a missing key. Without it, an
      // absent id could not be told apart from an id of 0.
      if (bundle.containsKey("locationId")) {
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return LocationNameFragmentArgs(__locationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationNameFragmentArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        // A SavedStateHandle can hold null under a key that is present, so a stored null is
        // rejected here. After this check the value smart-casts to Int.
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return LocationNameFragmentArgs(__locationId)
    }
  }
}
