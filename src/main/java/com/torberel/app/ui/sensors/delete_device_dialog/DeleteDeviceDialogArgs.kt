/*
 * Holds the one required argument, sensorId, for the delete dialog and converts it to and from a
 * Bundle or a SavedStateHandle under the key "sensorId". Both readers throw
 * IllegalArgumentException when the key is missing, because the argument has no default value.
 */
package com.torberel.app.ui.sensors.delete_device_dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeleteDeviceDialogArgs(
  val sensorId: Int
) : NavArgs {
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
    fun fromBundle(bundle: Bundle): DeleteDeviceDialogArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(DeleteDeviceDialogArgs::class.java.classLoader)
      val __sensorId : Int
      if (bundle.containsKey("sensorId")) {
        __sensorId = bundle.getInt("sensorId")
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return DeleteDeviceDialogArgs(__sensorId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeleteDeviceDialogArgs {
      // Nullable because a SavedStateHandle can store null under a key that is present.
      val __sensorId : Int?
      if (savedStateHandle.contains("sensorId")) {
        __sensorId = savedStateHandle["sensorId"]
        // A key that is present but holds null is rejected separately from a missing key.
        if (__sensorId == null) {
          throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
      }
      return DeleteDeviceDialogArgs(__sensorId)
    }
  }
}
