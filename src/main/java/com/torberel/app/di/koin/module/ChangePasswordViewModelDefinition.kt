/*
 * Builds a ChangePasswordViewModel by resolving its ProfileFlow and RxTransformers from the Koin
 * scope passed in.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.account.ChangePasswordViewModel
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangePasswordViewModelDefinition: Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
    /**
     * Parameters are ignored, and each scope.get throws if the scope has no definition for that
     * type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordViewModel {
        return ChangePasswordViewModel(
            flow = scope.get<ProfileFlow>(),
            rx = scope.get<RxTransformers>()
        )
    }

}
