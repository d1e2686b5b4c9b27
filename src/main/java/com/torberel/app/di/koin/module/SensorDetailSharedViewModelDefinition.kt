/*
 * Builds a SensorDetailSharedViewModel by resolving nine dependencies from the given Koin scope:
 * the reports chart, the events, sensors, locations, profile and auth flows, the Rx transformers,
 * and both socket use cases. Every invocation repeats all nine lookups in argument order, and the
 * first missing definition aborts construction.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.events.EventsFlow
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.usecases.reports.ReportsChart
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.usecases.socket.SensorSocketUseCase
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorDetailSharedViewModelDefinition: Function2<Scope, ParametersHolder, SensorDetailSharedViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorDetailSharedViewModel {
        // Named arguments decouple the call from constructor order. EventsFlow feeds flow,
        // SensorsFlow feeds flowSensor and LocationsFlow feeds locationUseCase.
        return SensorDetailSharedViewModel(
            reportsChart = scope.get<ReportsChart>(),
            flow = scope.get<EventsFlow>(),
            flowSensor = scope.get<SensorsFlow>(),
            rx = scope.get<RxTransformers>(),
            locationSocketUseCase = scope.get<LocationSocketUseCase>(),
            locationUseCase = scope.get<LocationsFlow>(),
            sensorSocketUseCase = scope.get<SensorSocketUseCase>(),
            profileFlow = scope.get<ProfileFlow>(),
            authFlow = scope.get<AuthFlow>()
        )
    }

}
