/*
 * Carries the single required Int argument sensorId for the analytic detail screen and converts it
 * to and from a Bundle or SavedStateHandle under the key "sensorId". Both companion factories
 * throw IllegalArgumentException when the key is absent, because no default is defined.
 */
package com.torberel.app.ui.sensors.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorAnalyticDetailFragmentArgs(
  val sensorId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("sensorId", this.sensorId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sensorId", this.sensorId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SensorAnalyticDetailFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(SensorAnalyticDetailFragmentArgs::class.java.classLoader)
      val __sensorId : Int
      if (bundle.containsKey("sensorId")) {
        // Taken only after containsKey succeeds, so getInt's 0 fallback for an absent key is never
        // used.
        __sensorId = bundle.getInt("sensorId")
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return SensorAnalyticDetailFragmentArgs(__sensorId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SensorAnalyticDetailFragmentArgs {
      val __sensorId : Int?
      if (savedStateHandle.contains("sensorId")) {
        __sensorId = savedStateHandle["sensorId"]
        // A SavedStateHandle can hold null under the key, and the non-null Int field cannot take
        // it, so null is rejected instead of being replaced by a default.
        if (__sensorId == null) {
          throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return SensorAnalyticDetailFragmentArgs(__sensorId)
    }
  }
}
