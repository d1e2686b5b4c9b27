/*
 * Holds the one required integer argument, locationId, and converts it to and from a Bundle and a
 * SavedStateHandle, always under the key "locationId". Both factory methods throw
 * IllegalArgumentException when the key is absent, since no default exists. The SavedStateHandle
 * path also rejects a stored null, because the property is a non-null Int.
 */
package com.torberel.app.ui.invite

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InvitedUsersListFragmentArgs(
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
        fun fromBundle(bundle: Bundle): InvitedUsersListFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = InvitedUsersListFragmentArgs::class.java.classLoader
            val __locationId : Int
            if (bundle.containsKey("locationId")) {
                // containsKey is checked first because getInt would give 0 for a missing key, not
                // fail.
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return InvitedUsersListFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InvitedUsersListFragmentArgs {
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                // Read as Int? because a handle can hold null under an existing key.
                __locationId = savedStateHandle["locationId"]
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            // By this point __locationId is non-null, so the smart cast lets it pass as Int.
            return InvitedUsersListFragmentArgs(__locationId)
        }
    }
}
