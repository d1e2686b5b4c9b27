/*
 * Builds a ResetPasswordViewModel for Koin, taking AuthFlow and RxTransformers from the calling
 * scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.auth.ResetPasswordViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetPasswordViewModelDefinition :
    Function2<Scope, ParametersHolder, ResetPasswordViewModel> {
    /**
     * Koin calls this with a scope and parameters, but only the scope is used, and a missing
     * AuthFlow or RxTransformers definition throws here.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = ResetPasswordViewModel(
        MyScope.get<AuthFlow>(),
        MyScope.get<RxTransformers>()
    )
}
