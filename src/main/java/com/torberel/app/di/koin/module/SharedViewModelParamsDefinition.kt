/*
 * Supplies a Koin definition that creates SharedViewModelParams with its no-argument constructor.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.connect.SharedViewModelParams

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedViewModelParamsDefinition :
    Function2<Scope, ParametersHolder, SharedViewModelParams> {
    /**
     * Nothing is taken from the scope or parameters, and each call yields a new object.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = SharedViewModelParams()
}
