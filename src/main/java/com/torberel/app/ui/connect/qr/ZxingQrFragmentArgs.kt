/*
 * Carries the one required integer, locationId, into the QR screen under the key "locationId". It
 * converts that value both ways, to and from a Bundle or a SavedStateHandle. Writing it out never
 * fails. Reading it back throws IllegalArgumentException when the key is missing, and the handle
 * path also throws when the key holds null.
 */
package com.torberel.app.ui.connect.qr

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ZxingQrFragmentArgs(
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
        fun fromBundle(bundle: Bundle): ZxingQrFragmentArgs {
            // The bundle's class loader is set before any read, so its contents are unpacked with
            // this class's loader.
            bundle.setClassLoader(ZxingQrFragmentArgs::class.java.classLoader)
            val __locationId : Int
            // The key is checked first because getInt returns 0 for an absent key, which would
            // look the same as a real location id of 0.
            if (bundle.containsKey("locationId")) {
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return ZxingQrFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ZxingQrFragmentArgs {
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
                // A SavedStateHandle can store null under a present key, and an Int id has no null
                // value, so that case fails as well.
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            // By this point __locationId has been checked non-null, so it passes to the
            // constructor as a plain Int.
            return ZxingQrFragmentArgs(__locationId)
        }
    }
}
