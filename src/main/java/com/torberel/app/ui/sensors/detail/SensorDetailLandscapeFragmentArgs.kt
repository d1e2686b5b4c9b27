/*
 * Carries the four required navigation arguments of the landscape sensor detail screen, which are
 * the sensor id, the selected period and a start and end timestamp, and converts them to and from
 * a Bundle or a SavedStateHandle. The Int fields go through putInt and getInt and the Long
 * timestamps through putLong and getLong. Both directions use the same key names, so each pair of
 * conversions round-trips to an equal instance.
 */
package com.torberel.app.ui.sensors.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorDetailLandscapeFragmentArgs(
  val sensorId: Int,
  val selectedPeriod: Int,
  val startTimestamp: Long,
  val endTimestamp: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("sensorId", this.sensorId)
    result.putInt("selectedPeriod", this.selectedPeriod)
    // Timestamps are stored with putLong so their full 64-bit range is kept, and fromBundle must
    // read them back with getLong under the same keys.
    result.putLong("startTimestamp", this.startTimestamp)
    result.putLong("endTimestamp", this.endTimestamp)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["sensorId"] = this.sensorId
    result["selectedPeriod"] = this.selectedPeriod
    result["startTimestamp"] = this.startTimestamp
    result["endTimestamp"] = this.endTimestamp
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SensorDetailLandscapeFragmentArgs {
      bundle.classLoader = SensorDetailLandscapeFragmentArgs::class.java.classLoader
      val __sensorId : Int
      // Keys are checked in declaration order and the first absent one throws, so a bundle missing
      // both selectedPeriod and endTimestamp reports only selectedPeriod.
      if (bundle.containsKey("sensorId")) {
        __sensorId = bundle.getInt("sensorId")
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      val __selectedPeriod : Int
      if (bundle.containsKey("selectedPeriod")) {
        __selectedPeriod = bundle.getInt("selectedPeriod")
      } else {
        throw IllegalArgumentException("Required argument \"selectedPeriod\" is missing and does not have an android:defaultValue")
      }
      val __startTimestamp : Long
      // Without this containsKey check, getLong would return 0 for an absent timestamp instead of
      // failing.
      if (bundle.containsKey("startTimestamp")) {
        __startTimestamp = bundle.getLong("startTimestamp")
      } else {
        throw IllegalArgumentException("Required argument \"startTimestamp\" is missing and does not have an android:defaultValue")
      }
      val __endTimestamp : Long
      if (bundle.containsKey("endTimestamp")) {
        __endTimestamp = bundle.getLong("endTimestamp")
      } else {
        throw IllegalArgumentException("Required argument \"endTimestamp\" is missing and does not have an android:defaultValue")
      }
      return SensorDetailLandscapeFragmentArgs(__sensorId, __selectedPeriod, __startTimestamp,
          __endTimestamp)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SensorDetailLandscapeFragmentArgs {
      // Each value is read as a nullable type first because SavedStateHandle can hold an explicit
      // null under a present key; that case and an absent key throw different
      // IllegalArgumentException messages.
      val __sensorId : Int?
      if (savedStateHandle.contains("sensorId")) {
        __sensorId = savedStateHandle["sensorId"]
        if (__sensorId == null) {
          throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      val __selectedPeriod : Int?
      if (savedStateHandle.contains("selectedPeriod")) {
        __selectedPeriod = savedStateHandle["selectedPeriod"]
        if (__selectedPeriod == null) {
          throw IllegalArgumentException("Argument \"selectedPeriod\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedPeriod\" is missing and does not have an android:defaultValue")
      }
      // toSavedStateHandle stores the timestamps as Long, which matches this nullable Long read.
      val __startTimestamp : Long?
      if (savedStateHandle.contains("startTimestamp")) {
        __startTimestamp = savedStateHandle["startTimestamp"]
        if (__startTimestamp == null) {
          throw IllegalArgumentException("Argument \"startTimestamp\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startTimestamp\" is missing and does not have an android:defaultValue")
      }
      val __endTimestamp : Long?
      if (savedStateHandle.contains("endTimestamp")) {
        __endTimestamp = savedStateHandle["endTimestamp"]
        if (__endTimestamp == null) {
          throw IllegalArgumentException("Argument \"endTimestamp\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"endTimestamp\" is missing and does not have an android:defaultValue")
      }
      // Argument order must match the constructor: sensorId and selectedPeriod are both Int and
      // the two timestamps are both Long, so swapping either pair would still compile but mix up
      // the values.
      return SensorDetailLandscapeFragmentArgs(__sensorId, __selectedPeriod, __startTimestamp,
          __endTimestamp)
    }
  }
}
