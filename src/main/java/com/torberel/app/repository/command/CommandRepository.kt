/*
 * Declares sending one command to one sensor, reporting only completion or failure.
 */
package com.torberel.app.repository.command

import io.reactivex.Completable

interface CommandRepository {

    fun sendCommand(sensorId: Int, commandId: Int): Completable
}
