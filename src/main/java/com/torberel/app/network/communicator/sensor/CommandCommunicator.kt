/*
 * Declares the sensor command calls: each one sends a single string value and returns a Single of
 * a Retrofit Response, which has no body except for checkWifiState, where it is a Boolean.
 */
package com.torberel.app.network.communicator.sensor

import io.reactivex.Single
import retrofit2.Response

interface CommandCommunicator {
    fun setSsid(mac: String, ssid: String): Single<Response<Void>>
    fun setPassword(mac: String, password: String): Single<Response<Void>>
    fun setName(mac: String, name: String): Single<Response<Void>>
    fun checkWifiState(mac: String, wifiState: String): Single<Response<Boolean>>
    fun setCableThickness(mac: String, thickness: String): Single<Response<Void>>
    fun calibrateSensor(calibrStart: String): Single<Response<Void>>
    fun saveSettingsSensor(saveSettings: String): Single<Response<Void>>
}
