/*
 * Holds the required integer id of the location detail screen, stored under "locationId" in a
 * Bundle or a SavedStateHandle. The bundle reader only checks that the key exists. The
 * SavedStateHandle reader also rejects a null value, because a non-null Int cannot hold one.
 */
package com.torberel.app.ui.locations.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationDetailFragmentArgs(
    val locationId: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The written value round-trips unchanged. For example, args with 7 are stored by putInt
        // and fromBundle returns 7.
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
        fun fromBundle(bundle: Bundle): LocationDetailFragmentArgs {
            bundle.classLoader = LocationDetailFragmentArgs::
            class.java.classLoader
            val __locationId : Int
            if (bundle.containsKey("locationId")) {
                // Bundle.getInt returns 0 when the stored value is not an int. A wrongly typed
                // entry under this key therefore yields id 0 instead of an exception.
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does" +
                " not have an android:defaultValue")
            }
            return LocationDetailFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LocationDetailFragmentArgs {
            // This variable is nullable, unlike in the bundle path, because a SavedStateHandle can
            // hold null under a present key. The check below turns that case into an exception.
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does" +
                " not have an android:defaultValue")
            }
            return LocationDetailFragmentArgs(__locationId)
        }
    }
}
