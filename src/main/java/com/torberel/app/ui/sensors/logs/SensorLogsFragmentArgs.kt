/*
 * Carries the single required sensorId argument for the logs screen and converts it to and from a
 * Bundle or a SavedStateHandle. Every conversion uses the key sensorId, so a value written by
 * toBundle reads back unchanged through fromBundle, for example 7 in and 7 out. Both readers
 * reject a missing key with IllegalArgumentException.
 */
package com.torberel.app.ui.sensors.logs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorLogsFragmentArgs(
        val sensorId: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("sensorId", this.sensorId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("sensorId", this.sensorId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SensorLogsFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SensorLogsFragmentArgs::class.java.classLoader
            val __sensorId : Int
            // containsKey is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass silently as an id.
            if (bundle.containsKey("sensorId")) {
                __sensorId = bundle.getInt("sensorId")
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return SensorLogsFragmentArgs(__sensorId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SensorLogsFragmentArgs {
            val __sensorId : Int?
            if (savedStateHandle.contains("sensorId")) {
                __sensorId = savedStateHandle["sensorId"]
                if (__sensorId == null) {
                    throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            // Past the null check the value is smart-cast to a non-null Int.
            return SensorLogsFragmentArgs(__sensorId)
        }
    }
}
