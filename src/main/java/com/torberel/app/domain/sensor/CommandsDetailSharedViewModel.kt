/*
 * Holds command state for a sensor detail screen that several observers share. Each method runs
 * one SensorCommandFlow request through the presentation transformer and the base retry wrapper,
 * then writes the result into command or commandList. sendCommandsById and getCommandsById both
 * write the same command LiveData, so observers see whichever result arrives last. deleteCommand
 * takes no argument and reads the mutable commandId field, so callers must set that field first.
 */
package com.torberel.app.domain.sensor

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.ui.sensors.detail.model.Command
import com.torberel.app.usecases.commands_sensor.SensorCommandFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class CommandsDetailSharedViewModel(
    private val flow: SensorCommandFlow,
    private val rx: RxTransformers
) : BaseViewModel() {

    val command: MutableLiveData<Command> = MutableLiveData()
    val isCanceled = SingleLiveEvent<Unit>()
    val commandList = MutableLiveData<List<Command>>()
    /**
     * Read only by deleteCommand and starts at 0. The parameters named commandId in the fetch and
     * send methods shadow it and do not update it.
     */
    var commandId = 0

    fun sendCommandsById(commandId: Int, sensorId: Int, instruction: Int) {
        flow.commandsUpdate(commandId, sensorId, instruction)
                .compose(rx.presentationSingleTransformer())
                .compose(retrySingle())
                .subscribeBy(onError = ::onErrorRetry, onSuccess = {
                    command.value = it
                }).toDisposable()
    }

    fun getCommandsById(commandId: Int) {
        flow.getCommandsById(commandId)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError = Throwable::printStackTrace, onSuccess = {
                command.value = it
            }).toDisposable()
    }

    fun getCommands(sensorId: Int) {
        flow.getCommands(sensorId)
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(onError = ::onErrorRetry, onSuccess = {
                commandList.value = it
            }).toDisposable()
    }

    fun deleteCommand(){
        flow.deleteCommand(commandId)
            .compose(rx.fetchingCompletableTransformer())
            .compose(retryCompletable())
            .subscribe({
                // postValue lets the one-shot event fire from whatever thread the completion runs
                // on.
                isCanceled.postValue(Unit)
            }, Throwable::printStackTrace).toDisposable()
    }
}
