/*
 * Carries the one integer location id for the QR scan screen and converts it to and from a Bundle
 * or a SavedStateHandle under the key "locationId". Both factory methods throw
 * IllegalArgumentException when the key is absent, because the argument has no default value.
 */
package com.torberel.app.ui.connect.qr

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ConnectScanQrFragmentArgs(
    val locationId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs::class.java.classLoader
            val __locationId : Int
            if (bundle.containsKey("locationId")) {
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs {
            // Nullable because a SavedStateHandle can hold null under a key that is present.
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
                // A present key holding null is rejected with its own message, apart from the
                // missing-key case.
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return com.torberel.app.ui.connect.qr.ConnectScanQrFragmentArgs(__locationId)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putInt("locationId", this.locationId)
        return __result
    }

    /**
     * Writes the same key that fromSavedStateHandle reads, so the two methods round-trip the
     * value.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["locationId"] = this.locationId
        return __result
    }
}
