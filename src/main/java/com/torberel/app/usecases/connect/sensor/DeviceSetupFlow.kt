/*
 * Declares the steps for configuring a device addressed by a mac string: setting ssid, password,
 * name and cable thickness, and checking its Wi-Fi state. It also covers triggering calibration or
 * saving settings.
 */
package com.torberel.app.usecases.connect.sensor

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

interface DeviceSetupFlow {

    fun setSsid(mac: String, ssid: String): Completable

    fun setPassword(mac: String, password: String): Completable

    fun setName(mac: String, name: String): Completable

    fun setCableThickness(mac: String, thickness: String): Completable

    fun checkWifiState(mac: String, wifiState: String): Single<Boolean>

    /**
     * Unlike the mac-based calls, this takes one string and yields a Retrofit Response with a Void
     * body, so the outcome is read from its status rather than from a payload.
     */
    fun calibrateSensor(calibrStart: String): Single<Response<Void>>

    fun saveSettingsSensor(saveSettings: String): Single<Response<Void>>
}
