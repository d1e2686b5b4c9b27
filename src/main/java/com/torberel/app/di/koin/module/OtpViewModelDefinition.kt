/*
 * Builds an OtpViewModel for Koin, resolving AuthFlow and RxTransformers from the scope it is
 * called with.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.auth.OtpViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtpViewModelDefinition :
    Function2<Scope, ParametersHolder, OtpViewModel> {
    /**
     * Lookup order follows the constructor's parameter order, with AuthFlow first and
     * RxTransformers second.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = OtpViewModel(
        MyScope.get<AuthFlow>(),
        MyScope.get<RxTransformers>()
    )
}
