/*
 * Implements SetupDeviceFlow by forwarding the MAC address to SetupDeviceRepository.
 */
package com.torberel.app.usecases.connect.server

import com.torberel.app.network.response.ExistsResponse
import com.torberel.app.repository.connect.server.SetupDeviceRepository

import io.reactivex.Single

class SetupDeviceUseCase(private val repository: SetupDeviceRepository) : SetupDeviceFlow {

    /**
     * The address is passed without format checks, and the ExistsResponse Single is returned
     * unchanged.
     */
    override fun setMacAddress(macAddress: String): Single<ExistsResponse> {
        return repository.setMacAddress(macAddress)
    }
}
