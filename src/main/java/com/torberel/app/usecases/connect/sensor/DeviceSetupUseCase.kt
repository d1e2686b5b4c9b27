/*
 * Implements DeviceSetupFlow by delegating each method to DeviceSetupRepository with identical
 * arguments. Strings such as ssid, password and thickness pass through without validation or
 * trimming. Each returned Completable or Single is handed back untouched.
 */
package com.torberel.app.usecases.connect.sensor

import com.torberel.app.repository.connect.sensor.DeviceSetupRepository

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

/**
 * Nothing here enforces an order between the setter calls; each one forwards independently.
 */
class DeviceSetupUseCase(private val repository: DeviceSetupRepository) : DeviceSetupFlow {

    override fun setSsid(mac: String, ssid: String): Completable {
        return repository.setSsid(mac, ssid)
    }

    override fun setPassword(mac: String, password: String): Completable {
        return repository.setPassword(mac, password)
    }

    override fun setName(mac: String, name: String): Completable {
        return repository.setName(mac, name)
    }

    override fun setCableThickness(mac: String, thickness: String): Completable {
        return repository.setCableThickness(mac, thickness)
    }

    /**
     * wifiState is forwarded as given, and the repository's Boolean Single is returned directly.
     */
    override fun checkWifiState(mac: String, wifiState: String): Single<Boolean> {
        return repository.checkWifiState(mac, wifiState)
    }

    /**
     * calibrStart is passed on as given, and the raw Response is returned, leaving any status
     * check to the caller.
     */
    override fun calibrateSensor(calibrStart: String): Single<Response<Void>> {
        return repository.calibrateSensor(calibrStart)
    }

    override fun saveSettingsSensor(saveSettings: String): Single<Response<Void>> {
        return repository.saveSettingsSensor(saveSettings)
    }
}
