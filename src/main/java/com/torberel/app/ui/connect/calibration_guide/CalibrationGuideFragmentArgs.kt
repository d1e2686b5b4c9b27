/*
 * Carries the single required locationId argument for the calibration guide destination. It
 * converts the argument to and from a Bundle or a SavedStateHandle under the key "locationId".
 * Both from methods throw IllegalArgumentException when the key is absent, and
 * fromSavedStateHandle also rejects a stored null because the value must be a non-null Int.
 */
package com.torberel.app.ui.connect.calibration_guide

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CalibrationGuideFragmentArgs(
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
    fun fromBundle(bundle: Bundle): CalibrationGuideFragmentArgs {
      bundle.classLoader = CalibrationGuideFragmentArgs::class.java.classLoader
      val __locationId : Int
      // The key is checked first because getInt returns 0 for a missing key, which would hide its
      // absence.
      if (bundle.containsKey("locationId")) {
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return CalibrationGuideFragmentArgs(__locationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalibrationGuideFragmentArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        __locationId = savedStateHandle["locationId"]
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return CalibrationGuideFragmentArgs(__locationId)
    }
  }
}
