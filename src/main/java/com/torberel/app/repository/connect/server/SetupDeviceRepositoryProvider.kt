/*
 * Implements the device-setup contract by passing the MAC address unchanged to the communicator's
 * add-sensor call and returning its Single as is.
 */
package com.torberel.app.repository.connect.server

import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.network.response.ExistsResponse

import io.reactivex.Single

class SetupDeviceRepositoryProvider(
    private val communicator: TorberelCommunicator
) : SetupDeviceRepository {

    override fun setMacAddress(macAddress: String): Single<ExistsResponse> {
        return communicator.addSensorMacAddress(macAddress)
    }
}
