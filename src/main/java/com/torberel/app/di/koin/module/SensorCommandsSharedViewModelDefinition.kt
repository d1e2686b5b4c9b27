/*
 * Builds a SensorCommandsSharedViewModel by resolving six dependencies from the given Koin scope:
 * the command and sensor flows, the auth flow, the Rx transformers, and the location and sensor
 * socket use cases.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.commands_sensor.SensorCommandFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.usecases.socket.SensorSocketUseCase
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorCommandsSharedViewModelDefinition: Function2<Scope, ParametersHolder, SensorCommandsSharedViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorCommandsSharedViewModel {
        // Named arguments keep this call independent of constructor order. SensorsFlow feeds
        // flowUpdate while SensorCommandFlow feeds flow, and the parameters are unused.
        return SensorCommandsSharedViewModel(
            flow = scope.get<SensorCommandFlow>(),
            flowUpdate = scope.get<SensorsFlow>(),
            authFlow = scope.get<AuthFlow>(),
            rx = scope.get<RxTransformers>(),
            locationSocketUseCase = scope.get<LocationSocketUseCase>(),
            sensorSocketUseCase = scope.get<SensorSocketUseCase>()
        )
    }

}
