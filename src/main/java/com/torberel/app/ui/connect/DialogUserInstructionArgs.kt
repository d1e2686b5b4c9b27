/*
 * Carries the single required integer locationId argument for the instruction dialog and converts
 * it to and from a Bundle or a SavedStateHandle under the key "locationId". Both readers throw
 * IllegalArgumentException when the key is absent, because the argument has no default value.
 */
package com.torberel.app.ui.connect

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DialogUserInstructionArgs(
  val locationId: Int
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("locationId", this.locationId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("locationId", this.locationId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogUserInstructionArgs {
      // The class loader is set before any read so that the bundle can unparcel its contents with
      // this app's classes.
      bundle.setClassLoader(DialogUserInstructionArgs::class.java.classLoader)
      val __locationId : Int
      if (bundle.containsKey("locationId")) {
        // getInt alone would return 0 for a missing key, which is why containsKey is checked
        // first.
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return DialogUserInstructionArgs(__locationId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DialogUserInstructionArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        // The handle stores untyped values, so a key that is present may still hold null, and an
        // Int argument rejects that.
        __locationId = savedStateHandle["locationId"]
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      return DialogUserInstructionArgs(__locationId)
    }
  }
}
