/*
 * Builds a SignUpViewModel for Koin, resolving AuthFlow and RxTransformers from the scope it
 * receives.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.auth.SignUpViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpViewModelDefinition :
    Function2<Scope, ParametersHolder, SignUpViewModel> {
    /**
     * Both lookups happen on every call and throw a Koin exception if either type has no
     * registered definition.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = SignUpViewModel(
        MyScope.get<AuthFlow>(),
        MyScope.get<RxTransformers>()
    )
}
