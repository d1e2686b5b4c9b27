/*
 * Carries the connect-device-finish screen's two required arguments, locationId and isSkip, and
 * converts them to or from a Bundle or a SavedStateHandle. Writers and readers use the same string
 * keys, so renaming a key on one side breaks the other. Both readers throw
 * IllegalArgumentException for a missing key instead of falling back to a default.
 */
package com.torberel.app.ui.connect.connect_device_finish

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConnectDeviceFinishFragmentArgs(
  val locationId: Int,
  val isSkip: Boolean
) : NavArgs {
  /**
   * Writes each field under its key, and fromBundle reads the result back into an equal instance.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("locationId", this.locationId)
    result.putBoolean("isSkip", this.isSkip)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("locationId", this.locationId)
    result.set("isSkip", this.isSkip)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConnectDeviceFinishFragmentArgs {
      // Sets the bundle to use this class's loader before any value is read from it.
      bundle.setClassLoader(ConnectDeviceFinishFragmentArgs::class.java.classLoader)
      val __locationId : Int
      if (bundle.containsKey("locationId")) {
        // containsKey is checked first because getInt returns 0 for an absent key, so a missing
        // argument would otherwise pass silently as location 0.
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __isSkip : Boolean
      if (bundle.containsKey("isSkip")) {
        __isSkip = bundle.getBoolean("isSkip")
      } else {
        throw IllegalArgumentException("Required argument \"isSkip\" is missing and does not have an android:defaultValue")
      }
      return ConnectDeviceFinishFragmentArgs(__locationId, __isSkip)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ConnectDeviceFinishFragmentArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        // A key can be present but mapped to null, so its presence alone does not give a non-null
        // Int.
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __isSkip : Boolean?
      if (savedStateHandle.contains("isSkip")) {
        __isSkip = savedStateHandle["isSkip"]
        if (__isSkip == null) {
          throw IllegalArgumentException("Argument \"isSkip\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isSkip\" is missing and does not have an android:defaultValue")
      }
      return ConnectDeviceFinishFragmentArgs(__locationId, __isSkip)
    }
  }
}
