/*
 * Sets up the app process: it initializes Preference, then stores a random UUID as deviceUUID if
 * none is saved, then starts Koin with the app context and koinModules.
 */
package com.torberel.app

import android.app.Application
import com.torberel.app.di.koin.module.koinModules
import com.torberel.app.utils.Preference
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.util.UUID

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        initPreference()
        // Only an empty value is replaced, so a saved UUID stays the same on later launches.
        if (Preference.deviceUUID.isEmpty()) {
            Preference.deviceUUID = UUID.randomUUID().toString()
        }
        startKoin {
            androidContext(this@App)
            modules(koinModules)
        }
    }

    private fun initPreference() = Preference.init(this)
}
