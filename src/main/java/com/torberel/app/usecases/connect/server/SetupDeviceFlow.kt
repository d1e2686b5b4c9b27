/*
 * Declares one operation that takes a MAC address string and yields an ExistsResponse.
 */
package com.torberel.app.usecases.connect.server

import com.torberel.app.network.response.ExistsResponse

import io.reactivex.Single

interface SetupDeviceFlow {

    fun setMacAddress(macAddress: String): Single<ExistsResponse>
}
