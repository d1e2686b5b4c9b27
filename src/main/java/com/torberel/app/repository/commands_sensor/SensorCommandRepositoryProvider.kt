/*
 * Implements SensorCommandRepository by passing each call one to one to TorberelCommunicator. It
 * adds no caching, mapping or threading, so results and errors reach callers exactly as the
 * communicator emits them.
 */
package com.torberel.app.repository.commands_sensor

import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.network.response.Action
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.SelectObjects
import com.torberel.app.ui.sensors.detail.model.Settings

import io.reactivex.Completable
import io.reactivex.Single

class SensorCommandRepositoryProvider(
    private val communicator: TorberelCommunicator
) : SensorCommandRepository {
    override fun commandsUpdate(
        commandId: Int,
        sensorId: Int,
        instruction: Int
    ): Single<Command> {
        // Arguments go in the interface's order: command id, then sensor id, then instruction.
        return communicator.commandsUpdate(commandId, sensorId, instruction)

    }

    override fun fetchActions(sensorId: Int): Single<List<Action>> {
        // The communicator names this call getSensorActions; only the repository calls it
        // fetchActions.
        return communicator.getSensorActions(sensorId)
    }

    override fun deleteCommand(commandId: Int): Completable{
        return communicator.deleteCommand(commandId)
    }

    override fun getCommands(sensorId: Int): Single<List<Command>> {
        return communicator.getCommands(sensorId)
    }

    override fun getCommandsById(commandId: Int): Single<Command> {
        return communicator.getCommandsById(commandId)
    }

    override fun getInstruction(): Single<List<SelectObjects>> {
        return communicator.getInstruction()
    }

    override fun createCommand(
        sensorId: Int,
        instruction: Int
    ): Single<Command> {
        return communicator.createCommand(sensorId, instruction)
    }

    override fun sendAnalyticTime(
        sensorId: Int,
        connectionAnalyticPeriod: Int
    ): Single<Settings> {
        // connectionAnalyticPeriod is passed unchanged; this layer checks no range.
        return communicator.sendAnalyticTime(sensorId, connectionAnalyticPeriod)
    }
}
