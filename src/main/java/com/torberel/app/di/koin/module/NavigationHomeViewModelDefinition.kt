/*
 * Supplies a Koin definition that creates a NavigationHomeViewModel with its no-argument
 * constructor.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationHomeViewModelDefinition :
    Function2<Scope, ParametersHolder, NavigationHomeViewModel> {
    /**
     * Neither the scope nor the parameters are consulted, and each call produces a new instance.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = NavigationHomeViewModel()
}
