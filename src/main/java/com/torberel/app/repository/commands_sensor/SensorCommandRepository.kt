/*
 * Declares sensor command operations: listing a sensor's actions and commands, listing the
 * instructions, creating, updating, fetching by id and deleting a command, and setting a sensor's
 * connection analytic period.
 */
package com.torberel.app.repository.commands_sensor

import com.torberel.app.network.response.Action
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.SelectObjects
import com.torberel.app.ui.sensors.detail.model.Settings

import io.reactivex.Completable
import io.reactivex.Single

interface SensorCommandRepository {

    fun fetchActions(sensorId: Int): Single<List<Action>>

    fun commandsUpdate(commandId: Int, sensorId: Int, instruction: Int): Single<Command>

    fun getCommands(sensorId: Int): Single<List<Command>>

    fun getInstruction(): Single<List<SelectObjects>>

    fun createCommand(sensorId: Int, instruction: Int): Single<Command>

    fun sendAnalyticTime(sensorId: Int, connectionAnalyticPeriod: Int): Single<Settings>

    fun getCommandsById(commandId: Int): Single<Command>
    /**
     * deleteCommand is the only Completable here; every other call emits a value.
     */
    fun deleteCommand(commandId: Int): Completable

}
