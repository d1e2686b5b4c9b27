/*
 * Implements DeviceSetupRepository over CommandCommunicator. The four setters drop each response
 * with ignoreElement, so only completion or error reaches callers. calibrateSensor and
 * saveSettingsSensor return the raw Response and leave status checks to the caller.
 */
package com.torberel.app.repository.connect.sensor

import com.torberel.app.database.AppDatabase
import com.torberel.app.network.communicator.sensor.CommandCommunicator

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

class DeviceSetupRepositoryProvider(
    private val communicator: CommandCommunicator,
    private val db: AppDatabase
) : DeviceSetupRepository {

    override fun setSsid(mac: String, ssid: String): Completable {
        return communicator.setSsid(mac, ssid)
            .ignoreElement()
    }

    override fun setPassword(mac: String, password: String): Completable {
        return communicator.setPassword(mac, password)
            .ignoreElement()
    }

    override fun setName(mac: String, name: String): Completable {
        return communicator.setName(mac, name)
            .ignoreElement()
    }

    override fun setCableThickness(mac: String, thickness: String): Completable {
        return communicator.setCableThickness(mac, thickness)
            .ignoreElement()
    }

    override fun checkWifiState(mac: String, wifiState: String): Single<Boolean> {
        // result is created once per checkWifiState call and captured by the map lambda. A
        // non-null body is stored in it and emitted, and a null body emits what it already holds,
        // which is false at first. For example, a body of true emits true, while an error status,
        // whose body() is null in Retrofit, emits false.
        var result = false
        return communicator.checkWifiState(mac, wifiState)
            .map { response ->
                response.body()?.let { result = it }
                result
            }
    }

    override fun calibrateSensor(calibrStart: String): Single<Response<Void>> {
        return communicator.calibrateSensor(calibrStart)
    }

    override fun saveSettingsSensor(saveSettings: String): Single<Response<Void>> {
        return communicator.saveSettingsSensor(saveSettings)
    }
}
