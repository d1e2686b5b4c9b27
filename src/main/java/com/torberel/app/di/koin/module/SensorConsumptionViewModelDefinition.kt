/*
 * Builds a SensorConsumptionViewModel from the ReportsConsumption and RxTransformers resolved in
 * the given Koin scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorConsumptionViewModel
import com.torberel.app.usecases.reports.ReportsConsumption
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorConsumptionViewModelDefinition: Function2<Scope, ParametersHolder, SensorConsumptionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorConsumptionViewModel {
        // Positional arguments put ReportsConsumption first to follow the constructor's order, and
        // the parameters holder is ignored.
        return SensorConsumptionViewModel(
            scope.get<ReportsConsumption>(),
            scope.get<RxTransformers>()
        )
    }

}
