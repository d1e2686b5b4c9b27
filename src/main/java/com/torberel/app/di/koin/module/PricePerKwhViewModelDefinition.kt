/*
 * Builds a PricePerKwhViewModel from PricePerKwhFlow, LocationsFlow and RxTransformers resolved in
 * the given Koin scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.price_per_kwh.PricePerKwhViewModel
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.price_per_kwh.PricePerKwhFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PricePerKwhViewModelDefinition: Function2<Scope, ParametersHolder, PricePerKwhViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PricePerKwhViewModel {
        // Positional arguments must follow the constructor's parameter order. The three types
        // differ, so a reorder fails to compile instead of swapping values.
        return PricePerKwhViewModel(
            scope.get<PricePerKwhFlow>(),
            scope.get<LocationsFlow>(),
            scope.get<RxTransformers>()
        )
    }

}
