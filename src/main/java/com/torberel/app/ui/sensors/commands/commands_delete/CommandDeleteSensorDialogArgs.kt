/*
 * Holds the required integer sensorId argument for the delete dialog and converts it to and from a
 * Bundle or a SavedStateHandle under the "sensorId" key. There is no default value, so both
 * factory methods throw IllegalArgumentException when the key is absent.
 */
package com.torberel.app.ui.sensors.commands.commands_delete

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CommandDeleteSensorDialogArgs(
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
        fun fromBundle(bundle: Bundle): CommandDeleteSensorDialogArgs {
            bundle.setClassLoader(CommandDeleteSensorDialogArgs::class.java.classLoader)
            val __sensorId : Int
            if (bundle.containsKey("sensorId")) {
                // getInt is reached only after containsKey, so a missing key cannot silently
                // become 0.
                __sensorId = bundle.getInt("sensorId")
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return CommandDeleteSensorDialogArgs(__sensorId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CommandDeleteSensorDialogArgs {
            // This is nullable because the handle can hold null under a present key.
            val __sensorId : Int?
            if (savedStateHandle.contains("sensorId")) {
                __sensorId = savedStateHandle["sensorId"]
                // For example, a handle holding "sensorId" mapped to null is rejected here rather
                // than becoming an Int.
                if (__sensorId == null) {
                    throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return CommandDeleteSensorDialogArgs(__sensorId)
        }
    }
}
