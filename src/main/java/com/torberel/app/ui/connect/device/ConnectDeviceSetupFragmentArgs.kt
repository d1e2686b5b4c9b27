/*
 * Carries the one required integer navigation argument, locationId, for the device setup screen.
 * It converts the value to and from a Bundle or a SavedStateHandle under the same "locationId"
 * key. Both readers reject a missing key with IllegalArgumentException, and the SavedStateHandle
 * reader also rejects a stored null.
 */
package com.torberel.app.ui.connect.device

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConnectDeviceSetupFragmentArgs(
  val locationId: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("locationId", this.locationId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("locationId", this.locationId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConnectDeviceSetupFragmentArgs {
      bundle.classLoader = ConnectDeviceSetupFragmentArgs::class.java.classLoader
      val __locationId : Int
      // There is no default value, so an absent key throws instead of falling back to the 0 that
      // getInt would return.
      if (bundle.containsKey("locationId")) {
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return ConnectDeviceSetupFragmentArgs(__locationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ConnectDeviceSetupFragmentArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        // A key that is present but holds null still fails, because locationId is a non-null Int.
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return ConnectDeviceSetupFragmentArgs(__locationId)
    }
  }
}
