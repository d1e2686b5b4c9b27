/*
 * Holds the single required locationId argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "locationId". Each writer and reader pair uses the same key, so a
 * value written by one side is read back by the other. Both readers throw IllegalArgumentException
 * when the key is absent, because the argument has no default.
 */
package com.torberel.app.ui.invite

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class InviteUserFragmentArgs(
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
        fun fromBundle(bundle: Bundle): InviteUserFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(InviteUserFragmentArgs::class.java.classLoader)
            val __locationId : Int
            if (bundle.containsKey("locationId")) {
                // getInt returns 0 for a missing key, so containsKey is what tells an absent
                // argument apart from a real 0.
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return InviteUserFragmentArgs(__locationId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InviteUserFragmentArgs {
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
                // A key can be present but map to null, so the nullable local catches that case
                // before it reaches the non-null constructor.
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            return InviteUserFragmentArgs(__locationId)
        }
    }
}
