/*
 * Holds the chooser screen's single required "flow" string and converts it to and from a Bundle or
 * a SavedStateHandle under the key "flow". Both factory methods throw IllegalArgumentException if
 * the key is absent or maps to null, so every instance they return holds a non-null flow.
 */
package com.torberel.app.ui.locations.chooser

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationChooserFragmentArgs(
  val flow: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("flow", this.flow)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("flow", this.flow)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LocationChooserFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(LocationChooserFragmentArgs::class.java.classLoader)
      val __flow : String?
      if (bundle.containsKey("flow")) {
        __flow = bundle.getString("flow")
        if (__flow == null) {
          throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
      }
      return LocationChooserFragmentArgs(__flow)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationChooserFragmentArgs {
      val __flow : String?
      if (savedStateHandle.contains("flow")) {
        __flow = savedStateHandle["flow"]
        if (__flow == null) {
          throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
      }
      return LocationChooserFragmentArgs(__flow)
    }
  }
}
