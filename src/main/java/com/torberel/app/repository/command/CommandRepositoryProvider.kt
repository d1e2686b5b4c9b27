/*
 * Sends a sensor command through TorberelCommunicator. ignoreElement drops the response value, so
 * callers get only completion or the request's error.
 */
package com.torberel.app.repository.command

import com.torberel.app.network.communicator.server.TorberelCommunicator

import io.reactivex.Completable

class CommandRepositoryProvider(
    private val communicator: TorberelCommunicator
) : CommandRepository {

    override fun sendCommand(sensorId: Int, commandId: Int): Completable {
        return communicator.sendCommand(sensorId, commandId)
            .ignoreElement()
    }
}
