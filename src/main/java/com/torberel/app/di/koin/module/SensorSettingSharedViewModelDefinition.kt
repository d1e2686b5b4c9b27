/*
 * Builds a SensorSettingSharedViewModel from the SensorsFlow, ConsumptionLimitFlow and
 * RxTransformers resolved in the given Koin scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.usecases.consumption_limit.ConsumptionLimitFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorSettingSharedViewModelDefinition: Function2<Scope, ParametersHolder, SensorSettingSharedViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorSettingSharedViewModel {
        // Named arguments map SensorsFlow to sensorFlow and ConsumptionLimitFlow to
        // consumptionLimitFlow, so constructor order does not matter. The parameters are unused.
        return SensorSettingSharedViewModel(
            sensorFlow = scope.get<SensorsFlow>(),
            consumptionLimitFlow = scope.get<ConsumptionLimitFlow>(),
            rx = scope.get<RxTransformers>()
        )
    }
}
