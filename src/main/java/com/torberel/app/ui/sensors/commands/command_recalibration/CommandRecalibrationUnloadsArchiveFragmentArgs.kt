/*
 * Holds the required sensorId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "sensorId". Each from-method throws IllegalArgumentException when
 * the key is missing, because the argument has no default. The SavedStateHandle path also throws
 * when the stored value is null.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommandRecalibrationUnloadsArchiveFragmentArgs(
  val sensorId: Int
) : NavArgs {
  /**
   * Writes under the same key that fromBundle reads, so the two round-trip.
   */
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
    fun fromBundle(bundle: Bundle): CommandRecalibrationUnloadsArchiveFragmentArgs {
      bundle.setClassLoader(CommandRecalibrationUnloadsArchiveFragmentArgs::class.java.classLoader)
      val __sensorId : Int
      // getInt returns 0 for an absent key, so this check is the only thing that tells a missing
      // argument apart from a sensorId of 0.
      if (bundle.containsKey("sensorId")) {
        __sensorId = bundle.getInt("sensorId")
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return CommandRecalibrationUnloadsArchiveFragmentArgs(__sensorId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CommandRecalibrationUnloadsArchiveFragmentArgs {
      val __sensorId : Int?
      if (savedStateHandle.contains("sensorId")) {
        // Read as a nullable Int because the handle can hold a key whose value is null.
        __sensorId = savedStateHandle["sensorId"]
        if (__sensorId == null) {
          throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return CommandRecalibrationUnloadsArchiveFragmentArgs(__sensorId)
    }
  }
}
