/*
 * Holds the one required integer, locationId, for the recalibration screen. It converts that value
 * to and from a Bundle or a SavedStateHandle under the key "locationId". Both readers throw
 * IllegalArgumentException when the key is absent, because no default exists.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class RecalibrationFragmentArgs(
  public val locationId: Int,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("locationId", this.locationId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("locationId", this.locationId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RecalibrationFragmentArgs {
      // Sets the class loader before reading, so the bundle unpacks its contents with this app's
      // classes.
      bundle.classLoader = RecalibrationFragmentArgs::class.java.classLoader
      val __locationId : Int
      if (bundle.containsKey("locationId")) {
        // This line runs only when the key exists, so getInt's fallback of 0 cannot hide a missing
        // argument.
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return RecalibrationFragmentArgs(__locationId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RecalibrationFragmentArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        // A key that is present but maps to null is rejected, because locationId is a non-null
        // Int.
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return RecalibrationFragmentArgs(__locationId)
    }
  }
}
