/*
 * Registers the app's use-case layer with Koin, mapping each flow or use-case interface to the
 * class that implements it. A consumer asks for the interface and Koin runs the matching lambda.
 * Each lambda pulls its repository out of the same container with get(), so those repositories
 * have to be declared in a module loaded alongside this one. Almost every entry is a factory,
 * which gives each caller a fresh object; the FCM manager at the end is the one shared exception.
 */
package com.torberel.app.di.koin.module

import com.torberel.app.service.fcm_manager.TorberelFcmManager
import com.torberel.app.service.fcm_manager.TorberelFirebaseTokenManagerProvider
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.auth.AuthUseCases
import com.torberel.app.usecases.command.CommandUseCase
import com.torberel.app.usecases.command.CommandUseCaseProvider
import com.torberel.app.usecases.commands_sensor.SensorCommandFlow
import com.torberel.app.usecases.commands_sensor.SensorCommandUseCase
import com.torberel.app.usecases.connect.sensor.DeviceSetupFlow
import com.torberel.app.usecases.connect.sensor.DeviceSetupUseCase
import com.torberel.app.usecases.connect.server.SetupDeviceFlow
import com.torberel.app.usecases.connect.server.SetupDeviceUseCase
import com.torberel.app.usecases.consumption_limit.ConsumptionLimitFlow
import com.torberel.app.usecases.consumption_limit.ConsumptionLimitUseCases
import com.torberel.app.usecases.events.EventsFlow
import com.torberel.app.usecases.events.EventsUseCase
import com.torberel.app.usecases.invite_user_use_case.InviteUserFlow
import com.torberel.app.usecases.invite_user_use_case.InviteUserUseCase
import com.torberel.app.usecases.invited.InvitedFlow
import com.torberel.app.usecases.invited.InvitedUseCase
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.usecases.locations.LocationsUseCases
import com.torberel.app.usecases.notifications.NotificationsFlow
import com.torberel.app.usecases.notifications.NotificationsUseCases
import com.torberel.app.usecases.price_per_kwh.PricePerKwhFlow
import com.torberel.app.usecases.price_per_kwh.PricePerKwhUseCases
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.usecases.profile.ProfileUseCases
import com.torberel.app.usecases.reports.ReportDetail
import com.torberel.app.usecases.reports.ReportDetailUseCases
import com.torberel.app.usecases.reports.ReportLogs
import com.torberel.app.usecases.reports.ReportLogsUseCases
import com.torberel.app.usecases.reports.ReportsChart
import com.torberel.app.usecases.reports.ReportsChartUseCases
import com.torberel.app.usecases.reports.ReportsConsumption
import com.torberel.app.usecases.reports.ReportsConsumptionUseCases
import com.torberel.app.usecases.reports.ReportsFlow
import com.torberel.app.usecases.reports.ReportsUseCases
import com.torberel.app.usecases.sensors.SensorsFlow
import com.torberel.app.usecases.sensors.SensorsUseCases
import com.torberel.app.usecases.wifi.WifiFlow
import com.torberel.app.usecases.wifi.WifiUseCase
import com.torberel.app.utils.NetworkState
import com.torberel.app.utils.ReactiveNetworkState
import io.reactivex.schedulers.Schedulers
import org.koin.dsl.module

/**
 * This module has to be loaded into the Koin context (for example through startKoin or
 * loadKoinModules) before any of these types is injected, or resolving them throws.
 */
val useCaseModule = module {
    // Each entry is bound under the interface type only, so injecting AuthUseCases by its concrete
    // class finds no definition. The get() call infers the repository type from the constructor
    // parameter.
    factory<AuthFlow> { AuthUseCases(repository = get()) }

    factory<CommandUseCase> { CommandUseCaseProvider(repository = get()) }

    factory<SensorCommandFlow>{ SensorCommandUseCase(repository = get()) }

    factory<SensorsFlow> { SensorsUseCases(repository = get()) }

    factory<EventsFlow> { EventsUseCase(repository = get()) }

    factory<InviteUserFlow> { InviteUserUseCase(repository = get()) }

    factory<InvitedFlow> { InvitedUseCase(repository = get()) }

    factory<LocationsFlow> { LocationsUseCases(repository = get()) }

    factory<NotificationsFlow> { NotificationsUseCases(repository = get()) }

    factory<PricePerKwhFlow> { PricePerKwhUseCases(repository = get()) }

    factory<ConsumptionLimitFlow> { ConsumptionLimitUseCases(repository = get()) }

    factory<ProfileFlow> { ProfileUseCases(repository = get()) }

    // The report entries name their argument reportsRepository instead of repository. get() still
    // resolves by the parameter's declared type, so the name only has to match the constructor's
    // parameter name.
    factory<ReportDetail> { ReportDetailUseCases(reportsRepository = get()) }

    factory<ReportsChart> { ReportsChartUseCases(reportsRepository = get()) }

    factory<ReportLogs> { ReportLogsUseCases(reportsRepository = get()) }

    factory<ReportsConsumption> { ReportsConsumptionUseCases(reportsRepository = get()) }

    factory<ReportsFlow> { ReportsUseCases(reportsRepository = get()) }

    factory<WifiFlow> { WifiUseCase(repository = get()) }

    // DeviceSetupFlow and SetupDeviceFlow are distinct interfaces from different packages, so
    // these two lines register separate keys and neither overrides the other.
    factory<DeviceSetupFlow> { DeviceSetupUseCase(repository = get()) }

    factory<SetupDeviceFlow> { SetupDeviceUseCase(repository = get()) }

    // Unlike the other entries, this one takes no repository; its implementation receives RxJava's
    // io scheduler instead. Because it is a factory, each injection builds its own
    // ReactiveNetworkState rather than sharing one.
    factory<NetworkState> { ReactiveNetworkState(scheduler = Schedulers.io()) }

    // single, unlike every other entry here, so all callers share one TorberelFcmManager instance,
    // created on first request and kept for the life of the Koin context.
    single<TorberelFcmManager>{ TorberelFirebaseTokenManagerProvider() }

}
