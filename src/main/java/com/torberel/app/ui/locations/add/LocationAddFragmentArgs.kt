/*
 * Carries the flowId argument for the location add screen, converting it to and from a Bundle or
 * SavedStateHandle under the same key, "flowId", so a value of 5 written by toBundle reads back as
 * 5 in fromBundle.
 */
package com.torberel.app.ui.locations.add

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LocationAddFragmentArgs(
    val flowId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("flowId", this.flowId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("flowId", this.flowId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocationAddFragmentArgs {
            bundle.classLoader = LocationAddFragmentArgs::class.java.classLoader
            val __flowId : Int
            // A missing key fails fast instead of falling back to getInt's default of 0.
            if (bundle.containsKey("flowId")) {
                __flowId = bundle.getInt("flowId")
            } else {
                throw IllegalArgumentException("Required argument \"flowId\" is missing and does not have an android:defaultValue")
            }
            return LocationAddFragmentArgs(__flowId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LocationAddFragmentArgs {
            // Nullable because the handle may hold null under the key; a null value is rejected
            // just like a missing key.
            val __flowId : Int?
            if (savedStateHandle.contains("flowId")) {
                __flowId = savedStateHandle["flowId"]
                if (__flowId == null) {
                    throw IllegalArgumentException("Argument \"flowId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flowId\" is missing and does not have an android:defaultValue")
            }
            // After the null check, __flowId is smart-cast to Int.
            return LocationAddFragmentArgs(__flowId)
        }
    }
}
