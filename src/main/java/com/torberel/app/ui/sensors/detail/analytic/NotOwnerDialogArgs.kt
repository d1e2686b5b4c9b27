/*
 * Carries the dialog's single required title argument between a Bundle or SavedStateHandle and a
 * typed object. Each to/from pair uses the same "title" key, so a value written by toBundle or
 * toSavedStateHandle reads back unchanged.
 */
package com.torberel.app.ui.sensors.detail.analytic

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NotOwnerDialogArgs(
  val title: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NotOwnerDialogArgs {
      // The class loader is set before reading so that the bundle can unparcel its values with
      // this app's classes.
      bundle.setClassLoader(NotOwnerDialogArgs::class.java.classLoader)
      // An absent key and a key mapped to null both throw IllegalArgumentException, with different
      // messages, so the title passed on is never null.
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return NotOwnerDialogArgs(__title)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NotOwnerDialogArgs {
      // This follows the same rules as fromBundle, so a handle built by toSavedStateHandle always
      // converts back.
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return NotOwnerDialogArgs(__title)
    }
  }
}
