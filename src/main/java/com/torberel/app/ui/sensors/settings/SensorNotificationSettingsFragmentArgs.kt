/*
 * Holds the one required integer argument, sensorId, for the sensor notification settings screen.
 * It converts that argument to and from a Bundle or a SavedStateHandle, always under the key
 * "sensorId". Both read paths throw IllegalArgumentException when the key is absent, and there is
 * no default value, so every caller must supply it. A value written by toBundle and read back by
 * fromBundle gives an equal instance.
 */
package com.torberel.app.ui.sensors.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorNotificationSettingsFragmentArgs(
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
    fun fromBundle(bundle: Bundle): SensorNotificationSettingsFragmentArgs {
      bundle.classLoader = SensorNotificationSettingsFragmentArgs::class.java.classLoader
      val __sensorId : Int
      // The key is checked first because getInt returns 0 for a missing key, and a missing
      // argument must fail rather than become sensor 0.
      if (bundle.containsKey("sensorId")) {
        __sensorId = bundle.getInt("sensorId")
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return SensorNotificationSettingsFragmentArgs(__sensorId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SensorNotificationSettingsFragmentArgs {
      val __sensorId : Int?
      if (savedStateHandle.contains("sensorId")) {
        // A SavedStateHandle read gives a nullable value, so the result is declared Int? and
        // rejected below if it is null.
        __sensorId = savedStateHandle["sensorId"]
        // A stored null is refused here; after this check the compiler treats the value as a
        // non-null Int for the constructor call.
        if (__sensorId == null) {
          throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return SensorNotificationSettingsFragmentArgs(__sensorId)
    }
  }
}
