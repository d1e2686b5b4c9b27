/*
 * Holds one optional flag, isProceedEnabled, for a navigation destination, and converts it to and
 * from a Bundle or a SavedStateHandle under the same key. Both readers fall back to true when the
 * key is absent, which matches the constructor default, so a caller that passes no arguments still
 * gets a usable instance.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CommandAnalyticDialogArgs(
  val isProceedEnabled: Boolean = true
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isProceedEnabled", this.isProceedEnabled)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isProceedEnabled", this.isProceedEnabled)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommandAnalyticDialogArgs {
      bundle.setClassLoader(CommandAnalyticDialogArgs::class.java.classLoader)
      val __isProceedEnabled : Boolean
      // Without this check, getBoolean would return false for a missing key, so the explicit check
      // keeps the default of true.
      if (bundle.containsKey("isProceedEnabled")) {
        __isProceedEnabled = bundle.getBoolean("isProceedEnabled")
      } else {
        __isProceedEnabled = true
      }
      return CommandAnalyticDialogArgs(__isProceedEnabled)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommandAnalyticDialogArgs {
      val __isProceedEnabled : Boolean?
      if (savedStateHandle.contains("isProceedEnabled")) {
        __isProceedEnabled = savedStateHandle["isProceedEnabled"]
        // Unlike the Bundle path, a handle can hold an explicit null under the key, and that case
        // is rejected instead of being treated as absent.
        if (__isProceedEnabled == null) {
          throw IllegalArgumentException("Argument \"isProceedEnabled\" of type boolean does not support null values")
        }
      } else {
        __isProceedEnabled = true
      }
      return CommandAnalyticDialogArgs(__isProceedEnabled)
    }
  }
}
