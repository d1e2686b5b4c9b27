/*
 * Carries one required integer, sensorId, between navigation destinations, writing it to and
 * reading it from a Bundle or a SavedStateHandle under the key "sensorId".
 */
package com.torberel.app.ui.sensors.commands.command_recalibration

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommandRecalibrationFragmentArgs(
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
        fun fromBundle(bundle: Bundle): CommandRecalibrationFragmentArgs {
            bundle.classLoader = CommandRecalibrationFragmentArgs::class.java.classLoader
            val __sensorId : Int
            // Bundle.getInt would return 0 for a missing key, so the key is checked first and a
            // missing argument throws instead.
            if (bundle.containsKey("sensorId")) {
                __sensorId = bundle.getInt("sensorId")
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return CommandRecalibrationFragmentArgs(__sensorId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CommandRecalibrationFragmentArgs {
            val __sensorId : Int?
            if (savedStateHandle.contains("sensorId")) {
                // The handle can hold a null under the key, so the value is read as Int? and a
                // stored null is rejected.
                __sensorId = savedStateHandle["sensorId"]
                if (__sensorId == null) {
                    throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return CommandRecalibrationFragmentArgs(__sensorId)
        }
    }
}
