/*
 * Holds the four navigation arguments of the sensor commands screen and converts them to and from
 * a Bundle or a SavedStateHandle under the same four string keys. Each reader (fromBundle,
 * fromSavedStateHandle) undoes its matching writer (toBundle, toSavedStateHandle), so a key
 * renamed on one side must be renamed on the other. Every argument is required: a missing key, or
 * a null where a value is expected, makes the reader throw IllegalArgumentException instead of
 * falling back to a default.
 */
package com.torberel.app.ui.sensors.commands

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorCommandsFragmentArgs(
    val sensorId: Int,
    val locationId: Int,
    val wireType: String,
    val isUpdating: Boolean
) : NavArgs {
    
    /**
     * Uses typed puts, so the Int and Boolean fields stay primitives that getInt and getBoolean in
     * fromBundle read back unchanged.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("sensorId", this.sensorId)
        result.putInt("locationId", this.locationId)
        result.putString("wireType", this.wireType)
        result.putBoolean("isUpdating", this.isUpdating)
        return result
    }

    /**
     * Stores boxed values, which fromSavedStateHandle casts back to the declared types when it
     * reads each key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("sensorId", this.sensorId)
        result.set("locationId", this.locationId)
        result.set("wireType", this.wireType)
        result.set("isUpdating", this.isUpdating)
        return result
    }
    
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): SensorCommandsFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read, so
            // unparcelling uses it.
            bundle.classLoader = SensorCommandsFragmentArgs::class.java.classLoader
            val __sensorId : Int
            // The key check comes first because getInt returns 0 for an absent key, so a missing
            // sensorId could not be told apart from a real id of 0.
            if (bundle.containsKey("sensorId")) {
                __sensorId = bundle.getInt("sensorId")
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            val __locationId : Int
            if (bundle.containsKey("locationId")) {
                __locationId = bundle.getInt("locationId")
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            val __wireType : String?
            if (bundle.containsKey("wireType")) {
                __wireType = bundle.getString("wireType")
                // The key exists here, so a null result means the stored value was null or not a
                // String, and either case is rejected.
                if (__wireType == null) {
                    throw IllegalArgumentException("Argument \"wireType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wireType\" is missing and does not have an android:defaultValue")
            }
            val __isUpdating : Boolean
            // Without the key check, getBoolean would quietly return false for an absent key.
            if (bundle.containsKey("isUpdating")) {
                __isUpdating = bundle.getBoolean("isUpdating")
            } else {
                throw IllegalArgumentException("Required argument \"isUpdating\" is missing and does not have an android:defaultValue")
            }
            // The values are passed in constructor order: sensorId, locationId, wireType,
            // isUpdating.
            return SensorCommandsFragmentArgs(__sensorId, __locationId, __wireType, __isUpdating)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SensorCommandsFragmentArgs {
            val __sensorId : Int?
            if (savedStateHandle.contains("sensorId")) {
                // A key can be present yet hold null, so passing contains does not prove a value
                // exists, and the non-null Int field needs the extra check below.
                __sensorId = savedStateHandle["sensorId"]
                if (__sensorId == null) {
                    throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            val __locationId : Int?
            if (savedStateHandle.contains("locationId")) {
                __locationId = savedStateHandle["locationId"]
                if (__locationId == null) {
                    throw IllegalArgumentException("Argument \"locationId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locationId\" is missing and does not have an android:defaultValue")
            }
            val __wireType : String?
            if (savedStateHandle.contains("wireType")) {
                __wireType = savedStateHandle["wireType"]
                if (__wireType == null) {
                    throw IllegalArgumentException("Argument \"wireType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wireType\" is missing and does not have an android:defaultValue")
            }
            val __isUpdating : Boolean?
            if (savedStateHandle.contains("isUpdating")) {
                // As with the integer keys, a stored null would pass contains, so the null check
                // keeps the non-null Boolean field valid.
                __isUpdating = savedStateHandle["isUpdating"]
                if (__isUpdating == null) {
                    throw IllegalArgumentException("Argument \"isUpdating\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isUpdating\" is missing and does not have an android:defaultValue")
            }
            // Each variable is known to be non-null here, because every null or missing case above
            // has already thrown.
            return SensorCommandsFragmentArgs(__sensorId, __locationId, __wireType, __isUpdating)
        }
    }
}
