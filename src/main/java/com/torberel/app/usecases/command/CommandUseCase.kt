/*
 * Declares the contract for sending a command, given by id, to a sensor.
 */
package com.torberel.app.usecases.command

import io.reactivex.Completable

interface CommandUseCase {

    fun sendCommand(sensorId: Int, commandId: Int): Completable
}
