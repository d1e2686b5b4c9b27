/*
 * Builds a SensorDeleteViewModel from the SensorsFlow and RxTransformers resolved in the given
 * Koin scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorDeleteViewModel
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorDeleteViewModelDefinition: Function2<Scope, ParametersHolder, SensorDeleteViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorDeleteViewModel {

        // The arguments are named flow and rx, and each scope.get throws if its type has no
        // definition in the scope.
        return SensorDeleteViewModel(
            flow = scope.get<SensorsFlow>(),
            rx = scope.get<RxTransformers>()
        )
    }

}
