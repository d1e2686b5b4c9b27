/*
 * Builds a LoginViewModel for Koin, resolving an AuthFlow and RxTransformers from the invoking
 * scope.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.auth.LoginViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 so the object itself can serve as the definition lambda Koin calls with a
 * scope and parameters.
 */
internal object LoginViewModelDefinition :
    Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = LoginViewModel(
        MyScope.get<AuthFlow>(),
        MyScope.get<RxTransformers>()
    )
}
