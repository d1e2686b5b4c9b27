/*
 * Builds the MainViewModel for Koin from five scope lookups: the location and sensor socket use
 * cases, SensorsFlow, NetworkState and RxTransformers.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.ui.main.MainViewModel
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.usecases.socket.SensorSocketUseCase
import com.torberel.app.utils.NetworkState
import com.torberel.app.utils.rx.RxTransformers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelDefinition :
    Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * Every dependency is resolved at call time from MyScope; the ParametersHolder is not read, so
     * values passed by the caller do not reach this constructor.
     */
    override fun invoke(
        MyScope: Scope,
        MyParameters: ParametersHolder
    ) = MainViewModel(
        MyScope.get<LocationSocketUseCase>(),
        MyScope.get<SensorSocketUseCase>(),
        MyScope.get<SensorsFlow>(),
        MyScope.get<NetworkState>(),
        MyScope.get<RxTransformers>()
    )
}
