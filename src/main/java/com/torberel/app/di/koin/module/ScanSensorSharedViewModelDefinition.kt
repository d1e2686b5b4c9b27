/*
 * Supplies a Koin definition creating a ScanSensorSharedViewModel through its no-argument
 * constructor.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.connect.qr.ScanSensorSharedViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanSensorSharedViewModelDefinition :
    Function2<Scope, ParametersHolder, ScanSensorSharedViewModel> {
    /**
     * Takes nothing from the scope or parameters, so each call returns a new instance.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = ScanSensorSharedViewModel()
}
