/*
 * Carries the two required arguments of the command detail screen, an integer id and a name, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "commandId" and
 * "commandName". Both readers require both keys and a non-null name, and throw
 * IllegalArgumentException otherwise. A round trip through toBundle then fromBundle, or
 * toSavedStateHandle then fromSavedStateHandle, yields an equal instance.
 */
package com.torberel.app.ui.sensors.commands.command_detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommandDetailFragmentArgs(
    val commandId: Int,
    val commandName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("commandId", this.commandId)
        result.putString("commandName", this.commandName)
        return result
    }

    /**
     * Uses the same keys as toBundle, so fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("commandId", this.commandId)
        result.set("commandName", this.commandName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommandDetailFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels its values with this
            // app's classes.
            bundle.setClassLoader(CommandDetailFragmentArgs::class.java.classLoader)
            val __commandId : Int
            // Bundle.getInt returns 0 for an absent key, so presence is checked first; without
            // this check a missing id would silently become command 0.
            if (bundle.containsKey("commandId")) {
                __commandId = bundle.getInt("commandId")
            } else {
                throw IllegalArgumentException("Required argument \"commandId\" is missing and does not have an android:defaultValue")
            }
            val __commandName : String?
            if (bundle.containsKey("commandName")) {
                __commandName = bundle.getString("commandName")
                // The key can be present yet hold null, as after putString("commandName", null),
                // and that is rejected because commandName is non-null.
                if (__commandName == null) {
                    throw IllegalArgumentException("Argument \"commandName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"commandName\" is missing and does not have an android:defaultValue")
            }
            // Kotlin smart-casts __commandName to String here because every null path above
            // throws.
            return CommandDetailFragmentArgs(__commandId, __commandName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CommandDetailFragmentArgs {
            val __commandId : Int?
            if (savedStateHandle.contains("commandId")) {
                // The handle holds boxed values, so the id is read as Int? and a stored null is
                // rejected even though the key exists.
                __commandId = savedStateHandle["commandId"]
                if (__commandId == null) {
                    throw IllegalArgumentException("Argument \"commandId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"commandId\" is missing and does not have an android:defaultValue")
            }
            val __commandName : String?
            if (savedStateHandle.contains("commandName")) {
                __commandName = savedStateHandle["commandName"]
                if (__commandName == null) {
                    throw IllegalArgumentException("Argument \"commandName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"commandName\" is missing and does not have an android:defaultValue")
            }
            return CommandDetailFragmentArgs(__commandId, __commandName)
        }
    }
}
