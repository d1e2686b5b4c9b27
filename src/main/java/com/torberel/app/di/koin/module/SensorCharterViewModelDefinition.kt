/*
 * Builds a SensorCharterViewModel from the ReportsChart and RxTransformers resolved in the given
 * Koin scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorCharterViewModel
import com.torberel.app.usecases.reports.ReportsChart
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorCharterViewModelDefinition: Function2<Scope, ParametersHolder, SensorCharterViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorCharterViewModel {
        // Positional arguments put ReportsChart first to match the constructor's order, and the
        // parameters are not used.
        return SensorCharterViewModel(
            scope.get<ReportsChart>(),
            scope.get<RxTransformers>()
        )
    }

}
