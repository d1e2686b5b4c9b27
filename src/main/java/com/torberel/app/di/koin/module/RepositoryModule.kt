/*
 * Declares a Koin module that tells the container how to build each repository listed here,
 * mapping each interface type to a factory that constructs its Provider implementation. Callers
 * request the interface and never name the Provider, so swapping an implementation only changes
 * this list. Each get() inside a factory is resolved by type against definitions registered
 * elsewhere, at the moment the repository is requested rather than when the module loads. Because
 * every binding is a factory, each injection yields a fresh instance, so no repository state is
 * shared between consumers.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.repository.auth.AuthRepository
import com.torberel.app.repository.auth.AuthRepositoryProvider
import com.torberel.app.repository.command.CommandRepository
import com.torberel.app.repository.command.CommandRepositoryProvider
import com.torberel.app.repository.commands_sensor.SensorCommandRepository
import com.torberel.app.repository.commands_sensor.SensorCommandRepositoryProvider
import com.torberel.app.repository.events.EventsRepository
import com.torberel.app.repository.events.EventsRepositoryProvider
import com.torberel.app.repository.invite_user.InviteUserRepository
import com.torberel.app.repository.invite_user.InviteUserRepositoryProvider
import com.torberel.app.repository.invited.InvitedRepository
import com.torberel.app.repository.invited.InvitedRepositoryProvider
import com.torberel.app.repository.locations.LocationsRepository
import com.torberel.app.repository.locations.LocationsRepositoryProvider
import com.torberel.app.repository.notifications.NotificationsRepository
import com.torberel.app.repository.notifications.NotificationsRepositoryProvider
import com.torberel.app.repository.price_per_kwh.PricePerKwhRepository
import com.torberel.app.repository.price_per_kwh.PricePerKwhRepositoryProvider
import com.torberel.app.repository.consumption_limit.ConsumptionLimitRepository
import com.torberel.app.repository.consumption_limit.ConsumptionLimitRepositoryProvider
import com.torberel.app.repository.profile.ProfileRepository
import com.torberel.app.repository.profile.ProfileRepositoryProvider
import com.torberel.app.repository.reports.ReportsRepository
import com.torberel.app.repository.reports.ReportsRepositoryProvider
import com.torberel.app.repository.sensors.SensorsRepository
import com.torberel.app.repository.sensors.SensorsRepositoryProvider
import com.torberel.app.repository.wifi.WifiRepository
import com.torberel.app.repository.wifi.WifiRepositoryProvider
import com.torberel.app.repository.connect.sensor.DeviceSetupRepository
import com.torberel.app.repository.connect.sensor.DeviceSetupRepositoryProvider
import com.torberel.app.repository.connect.server.SetupDeviceRepository
import com.torberel.app.repository.connect.server.SetupDeviceRepositoryProvider

import org.koin.dsl.module

/**
 * Repository layer: each repository interface is bound to its `*Provider` as a factory.
 */
val repositoryModule = module {
    // Koin resolves the two get() calls from the types of the constructor's parameters. If either
    // type has no definition in the loaded modules, the error surfaces only when AuthRepository is
    // first requested, not at startup.
    factory<AuthRepository> { AuthRepositoryProvider(get(), get()) }

    // Because this is a factory, two screens injecting CommandRepository receive two separate
    // objects. Any cache inside the Provider lasts only as long as the object holding it.
    factory<CommandRepository> { CommandRepositoryProvider(get()) }
    factory<SensorCommandRepository> { SensorCommandRepositoryProvider(get()) }
    factory<EventsRepository> { EventsRepositoryProvider(get(), get()) }
    factory<InviteUserRepository> { InviteUserRepositoryProvider(get()) }
    factory<InvitedRepository> { InvitedRepositoryProvider(get()) }
    factory<LocationsRepository> { LocationsRepositoryProvider(get(), get()) }
    factory<NotificationsRepository> { NotificationsRepositoryProvider(get(), get()) }

    // Single-dependency providers like this one take one get(). When a Provider's constructor
    // changes, the get() calls here must be added or removed to match, or the lambda will not
    // compile.
    factory<PricePerKwhRepository> { PricePerKwhRepositoryProvider(get()) }
    factory<ConsumptionLimitRepository> { ConsumptionLimitRepositoryProvider(get()) }

    factory<ProfileRepository> { ProfileRepositoryProvider(get(), get()) }

    factory<ReportsRepository> { ReportsRepositoryProvider(get(), get()) }
    factory<SensorsRepository> { SensorsRepositoryProvider(get(), get()) }
    factory<WifiRepository> { WifiRepositoryProvider(get()) }

    // Sensor-side setup: command communicator plus local database
    factory<DeviceSetupRepository> { DeviceSetupRepositoryProvider(get(), get()) }

    // Server-side setup
    factory<SetupDeviceRepository> { SetupDeviceRepositoryProvider(get()) }
}
