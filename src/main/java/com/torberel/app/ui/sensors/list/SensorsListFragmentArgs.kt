/*
 * Holds the single required navigation argument, locationId. It turns that value into a Bundle or
 * a SavedStateHandle and reads it back, always under the key "locationId". Both read paths throw
 * IllegalArgumentException when the key is missing. The SavedStateHandle path also rejects a key
 * that is present but holds null.
 */
package com.torberel.app.ui.sensors.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SensorsListFragmentArgs(
    val locationId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("locationId", this.locationId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("locationId", this.locationId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SensorsListFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = SensorsListFragmentArgs::class.java.classLoader
            val __locationId : Int
            if (bundle.containsKey("locationId")) {
                // The value is read only after containsKey succeeds, so a missing key throws
                // instead of falling back to getInt's default of 0.
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return SensorsListFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SensorsListFragmentArgs {
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
                // The key can exist but map to null, and an Int argument cannot take null, so this
                // case is rejected as well.
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return SensorsListFragmentArgs(__locationId)
        }
    }
}
