/*
 * Supplies a Koin definition creating a ScreenOrientationViewModel through its no-argument
 * constructor.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.main.ScreenOrientationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScreenOrientationViewModelDefinition :
    Function2<Scope, ParametersHolder, ScreenOrientationViewModel> {
    /**
     * The scope and parameters go unread, and every invocation constructs a separate instance.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = ScreenOrientationViewModel()
}
