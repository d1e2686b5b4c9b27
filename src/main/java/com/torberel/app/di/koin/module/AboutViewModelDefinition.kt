/*
 * Builds an AboutViewModel for Koin, resolving its LocationSocketUseCase from the given scope each
 * time the function is invoked.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.sensors.about.AboutViewModel
import com.torberel.app.usecases.socket.LocationSocketUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AboutViewModelDefinition :
    Function2<Scope, ParametersHolder, AboutViewModel> {
    /**
     * Koin throws when no LocationSocketUseCase definition is registered in the scope.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = AboutViewModel(
        MyScope.get<LocationSocketUseCase>()
    )
}
