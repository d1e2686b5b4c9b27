/*
 * Builds a SensorListViewModel from the SensorsFlow and RxTransformers resolved in the given Koin
 * scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorListViewModel
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorListViewModelDefinition: Function2<Scope, ParametersHolder, SensorListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorListViewModel {
        // Each scope.get throws if its type has no definition, and the parameters holder is not
        // read.
        return SensorListViewModel(
            flow = scope.get<SensorsFlow>(),
            rx = scope.get<RxTransformers>()
        )
    }
}
