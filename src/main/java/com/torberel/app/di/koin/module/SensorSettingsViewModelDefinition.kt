/*
 * Builds a SensorSettingsViewModel from NotificationsFlow, SensorsFlow and RxTransformers resolved
 * in the Koin scope. The object's invoke takes a scope and parameters, which matches the shape of
 * a Koin definition lambda.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.domain.sensor.SensorSettingsViewModel
import com.torberel.app.usecases.notifications.NotificationsFlow
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.utils.rx.RxTransformers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SensorSettingsViewModel Use Case
 * */
object SensorSettingsViewModelDefinition : Function2<Scope, ParametersHolder, SensorSettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SensorSettingsViewModel {
        // Lookups run in argument order, so a missing NotificationsFlow fails before SensorsFlow
        // is tried.
        return SensorSettingsViewModel(
            notificationsFlow = scope.get<NotificationsFlow>(),
            sensorsFlow = scope.get<SensorsFlow>(),
            rx = scope.get<RxTransformers>()
        )
    }
}
