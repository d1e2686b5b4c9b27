/*
 * Builds a SensorEventViewModel from the EventsFlow and RxTransformers resolved in the given Koin
 * scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorEventViewModel
import com.torberel.app.usecases.events.EventsFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorEventViewModelDefinition: Function2<Scope, ParametersHolder, SensorEventViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorEventViewModel {
        // Positional arguments put EventsFlow first to follow the constructor's order, and the
        // parameters are ignored.
        return SensorEventViewModel(
            scope.get<EventsFlow>(),
            scope.get<RxTransformers>()
        )
    }

}
