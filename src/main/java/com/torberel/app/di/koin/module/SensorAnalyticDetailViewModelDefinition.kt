/*
 * Builds a SensorAnalyticDetailViewModel from SensorsFlow, CommandUseCase and RxTransformers
 * resolved in the given Koin scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorAnalyticDetailViewModel
import com.torberel.app.usecases.command.CommandUseCase
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorAnalyticDetailViewModelDefinition : Function2<Scope, ParametersHolder, SensorAnalyticDetailViewModel> {
    /**
     * The parameters holder, named it here, is unused, and the positional arguments rely on the
     * constructor's order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SensorAnalyticDetailViewModel {
        return SensorAnalyticDetailViewModel(
            scope.get<SensorsFlow>(),
            scope.get<CommandUseCase>(),
            scope.get<RxTransformers>(),
        )
    }

}
