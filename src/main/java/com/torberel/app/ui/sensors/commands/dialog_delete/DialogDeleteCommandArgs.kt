/*
 * Carries the required integer commandId navigation argument for the delete dialog. It converts
 * the value to and from a Bundle or a SavedStateHandle under the key "commandId". Both readers
 * throw IllegalArgumentException when the key is absent, because the argument has no default
 * value.
 */
package com.torberel.app.ui.sensors.commands.dialog_delete

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DialogDeleteCommandArgs(
  val commandId: Int,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("commandId", this.commandId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("commandId", this.commandId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DialogDeleteCommandArgs {
      // Sets the class loader before reading so that parcelled values in the bundle resolve with
      // the app's loader.
      bundle.setClassLoader(DialogDeleteCommandArgs::class.java.classLoader)
      val __commandId : Int
      if (bundle.containsKey("commandId")) {
        __commandId = bundle.getInt("commandId")
      } else {
        throw IllegalArgumentException("Required argument \"commandId\" is missing and does not have an android:defaultValue")
      }
      return DialogDeleteCommandArgs(__commandId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogDeleteCommandArgs {
      val __commandId : Int?
      if (savedStateHandle.contains("commandId")) {
        __commandId = savedStateHandle["commandId"]
        // The handle can hold an explicit null under the key, which a non-null Int argument cannot
        // accept.
        if (__commandId == null) {
          throw IllegalArgumentException("Argument \"commandId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"commandId\" is missing and does not have an android:defaultValue")
      }
      return DialogDeleteCommandArgs(__commandId)
    }
  }
}
