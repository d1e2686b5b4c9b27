/*
 * Carries the required isSkip flag and converts it to and from a Bundle or SavedStateHandle under
 * the key "isSkip". Both readers throw IllegalArgumentException when the key is absent, because no
 * default value exists.
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FinishRecalibrationFragmentArgs(
  val isSkip: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isSkip", this.isSkip)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isSkip", this.isSkip)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FinishRecalibrationFragmentArgs {
      bundle.setClassLoader(FinishRecalibrationFragmentArgs::class.java.classLoader)
      val __isSkip : Boolean
      // The key is checked first because getBoolean returns false for a missing key, which would
      // hide an absent argument.
      if (bundle.containsKey("isSkip")) {
        __isSkip = bundle.getBoolean("isSkip")
      } else {
        throw IllegalArgumentException("Required argument \"isSkip\" is missing and does not have an android:defaultValue")
      }
      return FinishRecalibrationFragmentArgs(__isSkip)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FinishRecalibrationFragmentArgs {
      val __isSkip : Boolean?
      if (savedStateHandle.contains("isSkip")) {
        __isSkip = savedStateHandle["isSkip"]
        // A key that is present but mapped to null is rejected, because isSkip is a non-null
        // Boolean.
        if (__isSkip == null) {
          throw IllegalArgumentException("Argument \"isSkip\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isSkip\" is missing and does not have an android:defaultValue")
      }
      return FinishRecalibrationFragmentArgs(__isSkip)
    }
  }
}
