/*
 * Registers the three socket use cases as Koin singletons, built with no dependencies.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.usecases.socket.CalibrateSensorSocketUseCase
import com.torberel.app.usecases.socket.LocationSocketUseCase
import com.torberel.app.usecases.socket.SensorSocketUseCase
import org.koin.dsl.module

val socketModule = module {
    // single makes every injection of a use case share one instance within the Koin context.
    single<LocationSocketUseCase> { LocationSocketUseCase() }
    single<SensorSocketUseCase> { SensorSocketUseCase() }
    single<CalibrateSensorSocketUseCase> { CalibrateSensorSocketUseCase() }
}
