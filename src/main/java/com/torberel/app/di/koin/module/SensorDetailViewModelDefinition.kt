/*
 * Builds a SensorDetailViewModel from the SensorsFlow, ReportsConsumption and RxTransformers
 * resolved in the given Koin scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorDetailViewModel
import com.torberel.app.usecases.reports.ReportsConsumption
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorDetailViewModelDefinition: Function2<Scope, ParametersHolder, SensorDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorDetailViewModel {
        // Named arguments keep this call valid if the constructor reorders its parameters, but a
        // rename breaks it. The parameters are unused.
        return SensorDetailViewModel(
            flow = scope.get<SensorsFlow>(),
            reportsConsumption = scope.get<ReportsConsumption>(),
            rx = scope.get<RxTransformers>()
        )
    }
}
