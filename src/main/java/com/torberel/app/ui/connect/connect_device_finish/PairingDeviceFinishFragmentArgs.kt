/*
 * Carries the pairing-finish screen's single required argument, locationId, and converts it to or
 * from a Bundle or a SavedStateHandle under the key "locationId". Both readers throw
 * IllegalArgumentException when the key is absent. fromSavedStateHandle also throws when the key
 * maps to null.
 */
package com.torberel.app.ui.connect.connect_device_finish

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PairingDeviceFinishFragmentArgs(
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
    fun fromBundle(bundle: Bundle): PairingDeviceFinishFragmentArgs {
      bundle.setClassLoader(PairingDeviceFinishFragmentArgs::class.java.classLoader)
      val __locationId : Int
      if (bundle.containsKey("locationId")) {
        // containsKey is checked first because getInt returns 0 for an absent key, so a missing
        // argument would otherwise read as location 0.
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return PairingDeviceFinishFragmentArgs(__locationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PairingDeviceFinishFragmentArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        // The key being present does not guarantee a non-null value, so null is rejected here as
        // well.
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return PairingDeviceFinishFragmentArgs(__locationId)
    }
  }
}
