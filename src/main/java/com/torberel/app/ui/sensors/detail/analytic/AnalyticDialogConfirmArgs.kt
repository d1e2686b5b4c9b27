/*
 * Carries the one required boolean, analyticMode, to a navigation destination. It converts to and
 * from a Bundle or a SavedStateHandle under the key "analyticMode". Both factories throw
 * IllegalArgumentException when the key is missing. The SavedStateHandle path also throws when the
 * stored value is null.
 */
package com.torberel.app.ui.sensors.detail.analytic

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class AnalyticDialogConfirmArgs(
  val analyticMode: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("analyticMode", this.analyticMode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("analyticMode", this.analyticMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AnalyticDialogConfirmArgs {
      bundle.classLoader = AnalyticDialogConfirmArgs::class.java.classLoader
      val __analyticMode : Boolean
      // The key is checked first because getBoolean returns false for an absent key, which could
      // not be told apart from a real false.
      if (bundle.containsKey("analyticMode")) {
        __analyticMode = bundle.getBoolean("analyticMode")
      } else {
        throw IllegalArgumentException("Required argument \"analyticMode\" is missing and does not have an android:defaultValue")
      }
      return AnalyticDialogConfirmArgs(__analyticMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AnalyticDialogConfirmArgs {
      val __analyticMode : Boolean?
      if (savedStateHandle.contains("analyticMode")) {
        // The handle gives back a nullable value, so a key stored with null passes contains but is
        // refused below.
        __analyticMode = savedStateHandle["analyticMode"]
        if (__analyticMode == null) {
          throw IllegalArgumentException("Argument \"analyticMode\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"analyticMode\" is missing and does not have an android:defaultValue")
      }
      return AnalyticDialogConfirmArgs(__analyticMode)
    }
  }
}
