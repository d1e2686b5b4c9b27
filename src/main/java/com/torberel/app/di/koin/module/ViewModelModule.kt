package com.torberel.app.di.koin.module

import com.torberel.app.domain.account.AccountSettingsViewModel
import com.torberel.app.domain.account.ChangePasswordViewModel
import com.torberel.app.domain.account.NewPasswordViewModel
import com.torberel.app.domain.account.ProfileViewModel
import com.torberel.app.domain.auth.LoginViewModel
import com.torberel.app.domain.auth.OtpViewModel
import com.torberel.app.domain.auth.ResetPasswordViewModel
import com.torberel.app.domain.auth.SignUpViewModel
import com.torberel.app.domain.connect.DeviceSetupSharedViewModel
import com.torberel.app.domain.connect.FirstStepConnectViewModel
import com.torberel.app.domain.home.HomeViewModel
import com.torberel.app.domain.invite.InviteViewModel
import com.torberel.app.domain.location.LocationChooserViewModel
import com.torberel.app.domain.location.LocationsAddViewModel
import com.torberel.app.domain.location.LocationsDetailViewModel
import com.torberel.app.domain.location.LocationsListViewModel
import com.torberel.app.domain.nav_home_fragment.NavigationHomeViewModel
import com.torberel.app.domain.notification.NotificationSettingsViewModel
import com.torberel.app.domain.notification.NotificationsListViewModel
import com.torberel.app.domain.price_per_kwh.PricePerKwhViewModel
import com.torberel.app.domain.sensor.CommandsDetailSharedViewModel
import com.torberel.app.domain.sensor.SensorAnalyticDetailViewModel
import com.torberel.app.domain.sensor.SensorCharterViewModel
import com.torberel.app.domain.sensor.SensorCommandsSharedViewModel
import com.torberel.app.domain.sensor.SensorConsumptionViewModel
import com.torberel.app.domain.sensor.SensorDeleteViewModel
import com.torberel.app.domain.sensor.SensorDetailViewModel
import com.torberel.app.domain.sensor.SensorEventViewModel
import com.torberel.app.domain.sensor.SensorListViewModel
import com.torberel.app.domain.sensor.SensorSettingSharedViewModel
import com.torberel.app.domain.sensor.SensorSettingsViewModel
import com.torberel.app.domain.splash.SplashViewModel
import com.torberel.app.ui.connect.SharedViewModelParams
import com.torberel.app.ui.connect.connect_device_finish.ConnectDeviceFinishViewModel
import com.torberel.app.ui.connect.qr.ScanSensorSharedViewModel
import com.torberel.app.ui.main.MainViewModel
import com.torberel.app.ui.main.ScreenOrientationViewModel
import com.torberel.app.ui.sensors.about.AboutViewModel
import com.torberel.app.ui.sensors.detail.shared_view_model.SensorDetailSharedViewModel
import com.torberel.app.ui.sensors.logs.SensorLogsViewModel

import org.koin.dsl.module

/**
 * Every binding here is a factory, so each lookup builds a new instance and Koin keeps no
 * reference to it. Declaration order has no effect, and each class appears only once, so no
 * binding overrides another.
 */
val viewModelModule = module {

    factory {
        SplashViewModel()
    }

    factory {
        AccountSettingsViewModel()
    }

    factory {
        // Any type resolved by get() must be defined in a module loaded with this one. Otherwise
        // the lookup fails when this view model is first requested, not at startup.
        ChangePasswordViewModel(get())
    }

    factory {
        NewPasswordViewModel(get())
    }

    factory {
        ProfileViewModel(get())
    }

    factory {
        // Each get() is resolved from the type of the constructor parameter in that position.
        // Reordering or retyping the parameters changes which definitions are looked up.
        LoginViewModel(
            get(),
            get()
        )
    }

    factory {
        OtpViewModel(
            get()
        )
    }

    factory {
        ResetPasswordViewModel(
            get()
        )
    }

    factory {
        SignUpViewModel(
            get(),
            get()
        )
    }

    factory {
        // Koin alone does not share this one, since a factory gives each caller its own object.
        // Sharing between screens has to come from the scope it is stored in.
        DeviceSetupSharedViewModel(
            get()
        )
    }

    factory {
        FirstStepConnectViewModel()
    }

    factory {
        HomeViewModel(
            get()
        )
    }

    factory {
        InviteViewModel(
            get(),
            get()
        )
    }

    factory {
        LocationChooserViewModel()
    }

    factory {
        LocationsAddViewModel(
            get()
        )
    }

    factory {
        LocationsDetailViewModel(
            get()
        )
    }

    factory {
        LocationsListViewModel(
            get()
        )
    }

    factory {
        NotificationSettingsViewModel(
            get()
        )
    }

    factory {
        NotificationsListViewModel(
            get()
        )
    }

    factory {
        PricePerKwhViewModel(
            get()
        )
    }

    factory {
        SensorAnalyticDetailViewModel(
            get()
        )
    }

    factory {
        SensorCharterViewModel(
            get()
        )
    }

    factory {
        SensorCommandsSharedViewModel(
            get()
        )
    }

    factory {
        SensorConsumptionViewModel(
            get()
        )
    }

    factory {
        SensorDetailViewModel(
            get()
        )
    }

    factory {
        SensorEventViewModel(
            get()
        )
    }

    factory {
        SensorListViewModel(
            get()
        )
    }

    factory {
        SensorSettingsViewModel(
            get()
        )
    }

    factory {
        SensorDeleteViewModel(
            get()
        )
    }

    factory {
        SensorDetailSharedViewModel(
            get()
        )
    }

    factory {
        SensorSettingSharedViewModel(
            get()
        )
    }

    factory {
        CommandsDetailSharedViewModel(
            get()
        )
    }

    factory {
        MainViewModel()
    }

    factory {
        AboutViewModel(
            get()
        )
    }

    factory {
        SensorLogsViewModel(
            get()
        )
    }

    factory {
        ScanSensorSharedViewModel(
            get()
        )
    }

    factory {
        ConnectDeviceFinishViewModel(
            get()
        )
    }

    factory {
        // SharedViewModelParams is also a factory, so two injection sites never see the same
        // object, and state written through one is not visible through the other.
        SharedViewModelParams()
    }

    factory {
        NavigationHomeViewModel()
    }

    factory {
        ScreenOrientationViewModel()
    }

}
