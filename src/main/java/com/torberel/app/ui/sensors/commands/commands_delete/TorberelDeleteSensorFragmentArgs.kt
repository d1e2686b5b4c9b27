/*
 * Holds the two required integer arguments of the delete-sensor dialog and converts them to and
 * from a Bundle or a SavedStateHandle under the keys commandId and sensorId. Both factory methods
 * check commandId first, then sensorId, and throw IllegalArgumentException for the first one that
 * is absent, so no instance is built with a missing argument.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TorberelDeleteSensorFragmentArgs(
    val commandId: Int,
    val sensorId: Int,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("commandId", this.commandId)
        result.putInt("sensorId", this.sensorId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("commandId", this.commandId)
        result.set("sensorId", this.sensorId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorberelDeleteSensorFragmentArgs {
            // Sets the bundle's class loader to this class's before any value is read, so
            // unparcelling the bundle uses the app's class loader.
            bundle.classLoader = TorberelDeleteSensorFragmentArgs::class.java.classLoader
            val __commandId: Int
            if (bundle.containsKey("commandId")) {
                __commandId = bundle.getInt("commandId")
            } else {
                throw IllegalArgumentException("Required argument \"commandId\" is missing and does not have an android:defaultValue")
            }

            val __sensorId: Int
            // Presence is checked explicitly because getInt returns 0 for an absent key; a bundle
            // with commandId 5 but no sensorId throws here instead of yielding sensorId 0.
            if (bundle.containsKey("sensorId")) {
                __sensorId = bundle.getInt("sensorId")
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }

            return TorberelDeleteSensorFragmentArgs(__commandId, __sensorId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TorberelDeleteSensorFragmentArgs {
            val __commandId: Int?
            if (savedStateHandle.contains("commandId")) {
                __commandId = savedStateHandle["commandId"]
                // A SavedStateHandle can hold null under an existing key, so contains alone is not
                // enough; a stored null is rejected rather than passed into the non-null Int
                // constructor parameter.
                if (__commandId == null) {
                    throw IllegalArgumentException("Argument \"commandId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"commandId\" is missing and does not have an android:defaultValue")
            }

            val __sensorId: Int?
            if (savedStateHandle.contains("sensorId")) {
                __sensorId = savedStateHandle["sensorId"]
                if (__sensorId == null) {
                    throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }

            return TorberelDeleteSensorFragmentArgs(__commandId, __sensorId)
        }
    }
}
