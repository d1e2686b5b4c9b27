/*
 * Carries the required integer sensorId argument, converting it to and from a Bundle or a
 * SavedStateHandle under the key "sensorId". Both factory methods throw IllegalArgumentException
 * when the key is absent, because there is no default value.
 */
package com.torberel.app.ui.sensors.about

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AboutFragmentArgs(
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
    fun fromBundle(bundle: Bundle): AboutFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(AboutFragmentArgs::class.java.classLoader)
      val __sensorId : Int
      if (bundle.containsKey("sensorId")) {
        __sensorId = bundle.getInt("sensorId")
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return AboutFragmentArgs(__sensorId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AboutFragmentArgs {
      val __sensorId : Int?
      if (savedStateHandle.contains("sensorId")) {
        // The value is read as a nullable Int, so a key that is present but holds null is rejected
        // below instead of being passed on.
        __sensorId = savedStateHandle["sensorId"]
        if (__sensorId == null) {
          throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return AboutFragmentArgs(__sensorId)
    }
  }
}
