/*
 * Declares what callers can do with a sensor's commands: list, create, update, read by id and
 * delete. It also covers fetching actions, sending an analytic period and loading the instruction
 * choices. Results come back as RxJava Single or Completable values.
 */
package com.torberel.app.usecases.commands_sensor

import com.torberel.app.network.response.Action
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.ui.sensors.detail.model.SelectObjects
import com.torberel.app.ui.sensors.detail.model.Settings

import io.reactivex.Completable
import io.reactivex.Single

interface SensorCommandFlow {

    fun getCommands(sensorId: Int): Single<List<Command>>

    fun createCommand(sensorId: Int, instruction: Int): Single<Command>

    /**
     * Takes commandId first, then sensorId and instruction, an order that differs from
     * createCommand; all are Int, so swapped arguments would still compile.
     */
    fun commandsUpdate(commandId: Int, sensorId: Int, instruction: Int): Single<Command>

    fun getCommandsById(commandId: Int): Single<Command>

    fun deleteCommand(commandId: Int): Completable

    fun fetchActions(sensorId: Int): Single<List<Action>>

    /**
     * Yields the resulting Settings rather than completing with no value.
     */
    fun sendAnalyticTime(sensorId: Int, connectionAnalyticPeriod: Int): Single<Settings>

    fun getInstruction(): Single<List<SelectObjects>>
}
