/*
 * Holds the required analyticTime string for the pending dialog, writes it into a Bundle or
 * SavedStateHandle under one key, and reads it back. The argument has no default, so both readers
 * throw IllegalArgumentException when the key is missing or its value is null. The dialog reads it
 * through navArgs, so a navigation that lacks the argument fails when the argument is first
 * accessed.
 */
package com.torberel.app.ui.sensors.commands.command_analytic

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CommandAnalyticPendingDialogArgs(
  val analyticTime: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("analyticTime", this.analyticTime)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("analyticTime", this.analyticTime)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommandAnalyticPendingDialogArgs {
      bundle.setClassLoader(CommandAnalyticPendingDialogArgs::class.java.classLoader)
      val __analyticTime : String?
      if (bundle.containsKey("analyticTime")) {
        // getString returns null both for a missing key and for a stored null, so the containsKey
        // check above separates the two cases and gives each its own message.
        __analyticTime = bundle.getString("analyticTime")
        if (__analyticTime == null) {
          throw IllegalArgumentException("Argument \"analyticTime\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"analyticTime\" is missing and does not have an android:defaultValue")
      }
      return CommandAnalyticPendingDialogArgs(__analyticTime)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommandAnalyticPendingDialogArgs {
      val __analyticTime : String?
      if (savedStateHandle.contains("analyticTime")) {
        // Follows the same rules as fromBundle: an absent key and a present null are each rejected
        // with a separate message.
        __analyticTime = savedStateHandle["analyticTime"]
        if (__analyticTime == null) {
          throw IllegalArgumentException("Argument \"analyticTime\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"analyticTime\" is missing and does not have an android:defaultValue")
      }
      return CommandAnalyticPendingDialogArgs(__analyticTime)
    }
  }
}
