/*
 * Holds the required locationId for the Wi-Fi setup screen and converts it both ways, to and from
 * a Bundle or a SavedStateHandle keyed "locationId". Building either container always succeeds.
 * Restoring throws IllegalArgumentException when the key is absent, and from a handle also when
 * the stored value is null.
 */
package com.torberel.app.ui.connect.wifi

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConnectWifiSetupFragmentArgs(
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
        fun fromBundle(bundle: Bundle): ConnectWifiSetupFragmentArgs {
            // This is set before reading, so the bundle unpacks with this class's loader.
            bundle.setClassLoader(ConnectWifiSetupFragmentArgs::class.java.classLoader)
            val __locationId : Int
            // Presence is tested first because getInt yields 0 for a missing key; without the
            // test, a lost argument would quietly become location 0.
            if (bundle.containsKey("locationId")) {
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return ConnectWifiSetupFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ConnectWifiSetupFragmentArgs {
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
                // A handle can hold a present key with a null value. That is rejected here rather
                // than replaced with a default.
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return ConnectWifiSetupFragmentArgs(__locationId)
        }
    }
}
