/*
 * Carries the single required sensor name between navigation destinations and converts it to and
 * from a Bundle or a SavedStateHandle under the key "sensorName". Both readers reject a missing
 * key and a null value with IllegalArgumentException, so a built instance always holds a non-null
 * name.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorDeletedDialogArgs(
  val sensorName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sensorName", this.sensorName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sensorName", this.sensorName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SensorDeletedDialogArgs {
      // Setting the class loader before reading lets the bundle resolve any parcelled classes with
      // this app's loader.
      bundle.setClassLoader(SensorDeletedDialogArgs::class.java.classLoader)
      val __sensorName : String?
      if (bundle.containsKey("sensorName")) {
        __sensorName = bundle.getString("sensorName")
        if (__sensorName == null) {
          throw IllegalArgumentException("Argument \"sensorName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorName\" is missing and does not have an android:defaultValue")
      }
      return SensorDeletedDialogArgs(__sensorName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SensorDeletedDialogArgs {
      val __sensorName : String?
      if (savedStateHandle.contains("sensorName")) {
        __sensorName = savedStateHandle["sensorName"]
        if (__sensorName == null) {
          throw IllegalArgumentException("Argument \"sensorName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sensorName\" is missing and does not have an android:defaultValue")
      }
      return SensorDeletedDialogArgs(__sensorName)
    }
  }
}
