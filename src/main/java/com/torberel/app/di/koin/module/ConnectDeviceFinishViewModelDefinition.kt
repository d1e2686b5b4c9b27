/*
 * Builds a ConnectDeviceFinishViewModel for Koin from three scope lookups, RxTransformers,
 * WifiFlow and SensorsFlow, passed positionally in that order.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.connect.connect_device_finish.ConnectDeviceFinishViewModel
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.wifi.WifiFlow
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectDeviceFinishViewModelDefinition :
    Function2<Scope, ParametersHolder, ConnectDeviceFinishViewModel> {
    /**
     * Each get resolves from the scope passed in, so a missing definition for any of the three
     * surfaces as a Koin exception when this runs.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = ConnectDeviceFinishViewModel(
        MyScope.get<RxTransformers>(),
        MyScope.get<WifiFlow>(),
        MyScope.get<SensorsFlow>()
    )
}
