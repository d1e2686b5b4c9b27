/*
 * Holds the one required argument of the deleted-location dialog, a non-null location name, and
 * converts it to and from a Bundle or a SavedStateHandle under the key "locationName". Both
 * readers throw IllegalArgumentException when the key is absent or maps to null. This means a
 * successfully read instance always holds a real String.
 */
package com.torberel.app.ui.locations.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DialogLocationDeletedArgs(
    val locationName: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The writers and readers must use the same key string. Renaming it in only one place
        // breaks the round trip.
        result.putString("locationName", this.locationName)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("locationName", this.locationName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogLocationDeletedArgs {
            // The class loader is set before any value is read, so unparcelling uses this class's
            // loader.
            bundle.classLoader = DialogLocationDeletedArgs::
            class.java.classLoader
            val __locationName : String?
            if (bundle.containsKey("locationName")) {
                __locationName = bundle.getString("locationName")
                if (__locationName == null) {
                    throw IllegalArgumentException("Argument \"locationName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationName\" is missing and does" +
                " not have an android:defaultValue")
            }
            return DialogLocationDeletedArgs(__locationName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DialogLocationDeletedArgs {
            val __locationName : String?
            if (savedStateHandle.contains("locationName")) {
                // SavedStateHandle returns null both for a missing key and for a key stored as
                // null. The contains check above tells these two cases apart.
                __locationName = savedStateHandle["locationName"]
                if (__locationName == null) {
                    throw IllegalArgumentException("Argument \"locationName\" is marked as non-null " +
                    "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationName\" is missing and does" +
                " not have an android:defaultValue")
            }
            return DialogLocationDeletedArgs(__locationName)
        }
    }
}
