/*
 * Holds the one required integer navigation argument, sensorId, for the sensor setting screen, and
 * converts it to and from a Bundle or a SavedStateHandle. Both writers store it under the key
 * "sensorId" and both factories read that key, so a round trip gives back an equal instance.
 */
package com.torberel.app.ui.sensors.sensor_setting

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SensorSettingFragmentArgs (val sensorId: Int): NavArgs{

    fun toBundle(): Bundle{
        val bundle=Bundle()
        bundle.putInt("sensorId", sensorId)
        return bundle
    }

    fun toSavedStateHandle(): SavedStateHandle{
        val savedStateHandle=SavedStateHandle()
        savedStateHandle["sensorId"]=sensorId
        return savedStateHandle
    }

    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle): SensorSettingFragmentArgs{
            bundle.classLoader=SensorSettingFragmentArgs::class.java.classLoader
            val _sensorId:Int
            if(bundle.containsKey("sensorId")){
                // getInt returns 0 for an absent key, so the containsKey check is what makes a
                // missing argument fail instead of silently becoming sensor 0.
                _sensorId=bundle.getInt("sensorId")
            }
            else{
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return SensorSettingFragmentArgs (_sensorId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SensorSettingFragmentArgs{
            val _sensorId:Int?
            if(savedStateHandle.contains("sensorId")){
                _sensorId=savedStateHandle["sensorId"]
                // A handle can hold an explicit null under a key that contains still reports as
                // present, so null is rejected here; past this check the value is smart-cast to
                // Int.
                if(_sensorId==null){
                    throw IllegalArgumentException("Argument \"sensorId\" of type integer does not support null values")
                }
            }
            else{
                throw IllegalArgumentException("Required argument \"sensorId\" is missing and does not have an android:defaultValue")
            }
            return SensorSettingFragmentArgs (_sensorId)
        }
    }
}
