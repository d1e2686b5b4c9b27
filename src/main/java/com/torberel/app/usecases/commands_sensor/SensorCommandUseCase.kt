/*
 * Implements SensorCommandFlow by passing every call straight to SensorCommandRepository with the
 * same arguments in the same order. No method transforms, caches or combines results, so what
 * callers observe is decided entirely by the repository's streams.
 */
package com.torberel.app.usecases.commands_sensor

import com.torberel.app.network.response.Action
import com.torberel.app.repository.commands_sensor.SensorCommandRepository
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.SelectObjects
import com.torberel.app.ui.sensors.detail.model.Settings

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Holds only the repository reference and keeps no state of its own between calls.
 */
class SensorCommandUseCase(private val repository: SensorCommandRepository) : SensorCommandFlow {

    override fun getCommands(sensorId: Int): Single<List<Command>> {
        return repository.getCommands(sensorId)
    }

    override fun createCommand(sensorId: Int, instruction: Int): Single<Command> {
        return repository.createCommand(sensorId, instruction)
    }

    override fun commandsUpdate(commandId: Int, sensorId: Int, instruction: Int): Single<Command> {
        // Arguments go through in the declared order commandId, sensorId, instruction; all are
        // Int, so a reordering here would not be caught by the compiler.
        return repository.commandsUpdate(commandId, sensorId, instruction)
    }

    override fun getCommandsById(commandId: Int): Single<Command> {
        return repository.getCommandsById(commandId)
    }

    override fun deleteCommand(commandId: Int): Completable {
        return repository.deleteCommand(commandId)
    }

    override fun fetchActions(sensorId: Int): Single<List<Action>> {
        return repository.fetchActions(sensorId)
    }

    /**
     * connectionAnalyticPeriod is forwarded unchanged; no range or unit check happens here.
     */
    override fun sendAnalyticTime(sensorId: Int, connectionAnalyticPeriod: Int): Single<Settings> {
        return repository.sendAnalyticTime(sensorId, connectionAnalyticPeriod)
    }

    /**
     * Takes no arguments; the instruction list is whatever the repository supplies.
     */
    override fun getInstruction(): Single<List<SelectObjects>> {
        return repository.getInstruction()
    }
}
