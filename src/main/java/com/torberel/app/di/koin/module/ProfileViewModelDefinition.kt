/*
 * Builds a ProfileViewModel for Koin from three scope lookups, AuthFlow, ProfileFlow and
 * RxTransformers, passed positionally in that order.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.account.ProfileViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileViewModelDefinition :
    Function2<Scope, ParametersHolder, ProfileViewModel> {
    /**
     * Each call resolves fresh references from MyScope, so the instances received depend on how
     * those types are registered.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = ProfileViewModel(
        MyScope.get<AuthFlow>(),
        MyScope.get<ProfileFlow>(),
        MyScope.get<RxTransformers>()
    )
}
