package com.torberel.app.di.koin.module

import com.torberel.app.domain.account.AccountSettingsViewModel
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.domain.connect.FirstStepConnectViewModel
import com.torberel.app.domain.home.HomeViewModel
import com.torberel.app.domain.invite.InviteViewModel
import com.torberel.app.domain.location.LocationChooserViewModel
import com.torberel.app.domain.location.LocationsAddViewModel
import com.torberel.app.domain.location.LocationsDetailViewModel
import com.torberel.app.domain.location.LocationsListViewModel
import com.torberel.app.domain.notification.NotificationSettingsViewModel
import com.torberel.app.domain.notification.NotificationsListViewModel
import com.torberel.app.domain.splash.SplashViewModel
import com.torberel.app.ui.wifi.WiFiTetheringViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Holds every view model of the app. Each get() is resolved by Koin from the matching constructor
 * parameter's type when the view model is first requested, so a missing definition fails then
 * rather than at startup. androidApplication() works only if startKoin was given the Android
 * context. viewModel instances are kept per owner and survive configuration changes.
 */
val viewModelModule = module {
    // Connect
    viewModel { FirstStepConnectViewModel(get(), get(), get()) }

    // Splash
    viewModel { SplashViewModel(get(), get(), get(), get()) }
    // Home
    viewModel { HomeViewModel(get(), get(), get(), get(), get(), get(), get()) }

    // Location detail
    viewModel { LocationsDetailViewModel(get(), get(), get()) }

    // Location list
    viewModel { LocationsListViewModel(get(), get()) }

    // Location choose
    viewModel { LocationChooserViewModel(get(), get()) }

    // Location add
    viewModel { LocationsAddViewModel(get(), get()) }

    // Invite
    viewModel { InviteViewModel(get(), get(), get(), get()) }

    //Notification
    viewModel { NotificationsListViewModel(get(), get(), get()) }

    //Account
    viewModel { AccountSettingsViewModel(get(), get()) }

    // Notification Settings
    viewModel { NotificationSettingsViewModel(get(), get(), get(), get()) }

    //Device setup
    viewModel { DeviceSetupSharedViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }

    // Wi-Fi test screen
    viewModel { WiFiTetheringViewModel(androidApplication(), get()) }

    // The other view models, each built by its definition object
    viewModel(definition = AboutViewModelDefinition)
    viewModel(definition = ChangePasswordViewModelDefinition)
    viewModel(definition = CommandsDetailSharedViewModelDefinition)
    viewModel(definition = ConnectDeviceFinishViewModelDefinition)
    viewModel(definition = LoginViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = NavigationHomeViewModelDefinition)
    viewModel(definition = NewPasswordViewModelDefinition)
    viewModel(definition = OtpViewModelDefinition)
    viewModel(definition = PricePerKwhViewModelDefinition)
    viewModel(definition = ProfileViewModelDefinition)
    viewModel(definition = ResetPasswordViewModelDefinition)
    viewModel(definition = ScanSensorSharedViewModelDefinition)
    viewModel(definition = ScreenOrientationViewModelDefinition)
    viewModel(definition = SensorAnalyticDetailViewModelDefinition)
    viewModel(definition = SensorCharterViewModelDefinition)
    viewModel(definition = SensorCommandsSharedViewModelDefinition)
    viewModel(definition = SensorConsumptionViewModelDefinition)
    viewModel(definition = SensorDeleteViewModelDefinition)
    viewModel(definition = SensorDetailSharedViewModelDefinition)
    viewModel(definition = SensorDetailViewModelDefinition)
    viewModel(definition = SensorEventViewModelDefinition)
    viewModel(definition = SensorListViewModelDefinition)
    viewModel(definition = SensorLogsViewModelDefinition)
    viewModel(definition = SensorSettingSharedViewModelDefinition)
    viewModel(definition = SensorSettingsViewModelDefinition)
    viewModel(definition = SharedViewModelParamsDefinition)
    viewModel(definition = SignUpViewModelDefinition)
}
