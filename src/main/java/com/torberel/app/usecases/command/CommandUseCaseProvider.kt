/*
 * Implements CommandUseCase by forwarding each call to the injected CommandRepository.
 */
package com.torberel.app.usecases.command

import com.torberel.app.repository.command.CommandRepository

import io.reactivex.Completable

class CommandUseCaseProvider(private val repository: CommandRepository) : CommandUseCase {

    /**
     * Returns the repository's Completable as is, with no scheduling, retry or error mapping added
     * here.
     */
    override fun sendCommand(sensorId: Int, commandId: Int): Completable {
        return repository.sendCommand(sensorId, commandId)
    }
}
