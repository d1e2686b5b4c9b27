/*
 * Builds a CommandsDetailSharedViewModel for Koin by pulling a SensorCommandFlow and
 * RxTransformers out of the supplied scope each time it is invoked.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.CommandsDetailSharedViewModel
import com.torberel.app.usecases.commands_sensor.SensorCommandFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommandsDetailSharedViewModelDefinition :
    Function2<Scope, ParametersHolder, CommandsDetailSharedViewModel> {
    /**
     * The two lookups are passed positionally, in the order the constructor declares its
     * parameters.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = CommandsDetailSharedViewModel(
        MyScope.get<SensorCommandFlow>(),
        MyScope.get<RxTransformers>()
    )
}
