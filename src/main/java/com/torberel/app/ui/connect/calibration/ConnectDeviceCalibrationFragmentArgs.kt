/*
 * Carries one required integer, locationId, between navigation destinations. It converts the value
 * to and from a Bundle or a SavedStateHandle under the same key. Both readers throw
 * IllegalArgumentException when the key is absent, so callers must always supply it. The handle
 * reader also rejects a stored null.
 */
package com.torberel.app.ui.connect.calibration

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConnectDeviceCalibrationFragmentArgs(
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
        fun fromBundle(bundle: Bundle): ConnectDeviceCalibrationFragmentArgs {
            bundle.setClassLoader(ConnectDeviceCalibrationFragmentArgs::class.java.getClassLoader())
            val __locationId : Int
            if (bundle.containsKey("locationId")) {
                // The containsKey check is needed because getInt returns 0 for an absent key, and
                // that 0 would pass as a real id.
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return ConnectDeviceCalibrationFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ConnectDeviceCalibrationFragmentArgs {
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                // The handle can hold the key with a null value. Reading it into Int? lets that
                // case be caught here with a clear message.
                __locationId = savedStateHandle["locationId"]
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return ConnectDeviceCalibrationFragmentArgs(__locationId)
        }
    }
}
