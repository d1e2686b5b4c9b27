/*
 * Carries the two required Int navigation arguments of the sensor detail screen and converts them
 * to and from a Bundle or a SavedStateHandle. Both directions use the keys "location" and
 * "sensorId", so a value written by toBundle or toSavedStateHandle reads back into an equal
 * instance: for example, (3, 42) round-trips to location 3 and sensorId 42.
 */
package com.torberel.app.ui.sensors.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorDetailFragmentArgs(
  val location: Int,
  val sensorId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("location", this.location)
    result.putInt("sensorId", this.sensorId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["location"] = this.location
    result["sensorId"] = this.sensorId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SensorDetailFragmentArgs {
      bundle.classLoader = SensorDetailFragmentArgs::class.java.classLoader
      val __location : Int
      // A missing key fails fast with IllegalArgumentException instead of letting getInt return
      // its default of 0.
      if (bundle.containsKey("location")) {
        __location = bundle.getInt("location")
      } else {
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      val __sensorId : Int
      if (bundle.containsKey("sensorId")) {
        __sensorId = bundle.getInt("sensorId")
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return SensorDetailFragmentArgs(__location, __sensorId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SensorDetailFragmentArgs {
      // A SavedStateHandle can map a present key to null, so presence and non-null are checked
      // separately, and each failure gets its own message.
      val __location : Int?
      if (savedStateHandle.contains("location")) {
        __location = savedStateHandle["location"]
        if (__location == null) {
          throw IllegalArgumentException("Argument \"location\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue")
      }
      val __sensorId : Int?
      if (savedStateHandle.contains("sensorId")) {
        __sensorId = savedStateHandle["sensorId"]
        if (__sensorId == null) {
          throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in declaration order; both are Int, so swapping them would still
      // compile but exchange the values.
      return SensorDetailFragmentArgs(__location, __sensorId)
    }
  }
}
