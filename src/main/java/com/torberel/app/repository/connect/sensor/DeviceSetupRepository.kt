/*
 * Declares the setup steps for a sensor device. Each setter takes the device's mac and one value
 * and reports only completion, checkWifiState yields a Boolean, and calibration and saving return
 * raw responses without a mac.
 */
package com.torberel.app.repository.connect.sensor

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

interface DeviceSetupRepository {

    fun setSsid(mac: String, ssid: String): Completable

    fun setPassword(mac: String, password: String): Completable

    fun setName(mac: String, name: String): Completable

    fun setCableThickness(mac: String, thickness: String): Completable

    fun checkWifiState(mac: String, wifiState: String): Single<Boolean>

    fun calibrateSensor(calibrStart: String): Single<Response<Void>>

    fun saveSettingsSensor(saveSettings: String): Single<Response<Void>>

}
