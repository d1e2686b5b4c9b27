/*
 * Builds a NewPasswordViewModel for Koin from the scope's AuthFlow and RxTransformers.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.account.NewPasswordViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewPasswordViewModelDefinition :
    Function2<Scope, ParametersHolder, NewPasswordViewModel> {
    /**
     * Both dependencies are fetched from MyScope whenever Koin invokes this, and a missing
     * registration for either fails here.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = NewPasswordViewModel(
        MyScope.get<AuthFlow>(),
        MyScope.get<RxTransformers>()
    )
}
