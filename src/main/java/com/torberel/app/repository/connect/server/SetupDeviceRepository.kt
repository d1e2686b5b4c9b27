/*
 * Declares the contract for registering a device's MAC address with the server.
 */
package com.torberel.app.repository.connect.server

import com.torberel.app.network.response.ExistsResponse

import io.reactivex.Single

interface SetupDeviceRepository {
    fun setMacAddress(macAddress: String): Single<ExistsResponse>
}
