/*
 * Holds the delete dialog's two arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "locationId" and "locationName". The to-methods write both keys,
 * and the matching from-methods read the same keys back. A missing key, a null name, or a null id
 * in a SavedStateHandle causes an IllegalArgumentException rather than a default value.
 */
package com.torberel.app.ui.locations.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeleteLocationDialogArgs(
  val locationId: Int,
  val locationName: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putInt("locationId", this.locationId)
    __result.putString("locationName", this.locationName)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("locationId", this.locationId)
    __result.set("locationName", this.locationName)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeleteLocationDialogArgs {
      // Sets the class loader before reading, so that parcelled contents are resolved with the
      // loader that loaded this class.
      bundle.setClassLoader(DeleteLocationDialogArgs::class.java.getClassLoader())
      val __locationId : Int
      if (bundle.containsKey("locationId")) {
        // getInt returns a primitive here, so this path needs no null check.
        __locationId = bundle.getInt("locationId")
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __locationName : String?
      if (bundle.containsKey("locationName")) {
        __locationName = bundle.getString("locationName")
        // A key that is present but mapped to null still fails: putString("locationName", null) is
        // rejected here.
        if (__locationName == null) {
          throw IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationName\" is missing and does not have an android:defaultValue")
      }
      return DeleteLocationDialogArgs(__locationId, __locationName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeleteLocationDialogArgs {
      val __locationId : Int?
      if (savedStateHandle.contains("locationId")) {
        // The handle stores boxed values, so an entry set to null passes contains but is caught on
        // the next line.
        __locationId = savedStateHandle["locationId"]
        if (__locationId == null) {
          throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
      }
      val __locationName : String?
      if (savedStateHandle.contains("locationName")) {
        __locationName = savedStateHandle["locationName"]
        if (__locationName == null) {
          throw IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"locationName\" is missing and does not have an android:defaultValue")
      }
      return DeleteLocationDialogArgs(__locationId, __locationName)
    }
  }
}
