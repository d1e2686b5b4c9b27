/*
 * Drives MainActivity's start under Robolectric while StandIns is open. With no token the splash
 * gives way to login, and with a token signed in beforehand it leads to the bottom-navigation
 * host. Answering the notification permission request must leave the activity running. Each test
 * builds the activity with setup() before reading its nav controller, then polls with idleUntil
 * because the destination is reached asynchronously. A last test resolves every view-model type
 * registered in the Koin module from the global context.
 */
package com.torberel.app.ui.main

import android.Manifest
import android.content.pm.PackageManager
import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.di.koin.module.viewModelModule
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.nav
import com.torberel.app.support.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityStartTest : AppTest() {

    @Test
    fun withNoStoredTokenTheAppGoesFromSplashToLogin() = StandIns().use {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.navHostFragmentMain)

        assertTrue(idleUntil { navController.currentDestination?.id == R.id.loginFragment })
    }

    @Test
    fun allowingNotificationsAtFirstStartKeepsTheAppGoing() = StandIns().use {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The permission request is made during setup, so the last requested permission is the one
        // the start asked for; the assertion requires it to be POST_NOTIFICATIONS alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // What the system dialog does on Allow: grants the permission and hands the result back.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertTrue(idleUntil { activity.nav.currentDestination?.id == R.id.loginFragment })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withAValidStoredTokenTheAppGoesToHome() = StandIns().use { standIns ->
        standIns.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.navHostFragmentMain)

        assertTrue(idleUntil { navController.currentDestination?.id == R.id.bottomNavigationFragment })
    }

    @Test
    fun everyViewModelResolvesWithItsRealDependencies() = StandIns().use {
        val koin = GlobalContext.get()
        // Several mappings may share a primary type, so distinct leaves one entry per view-model
        // class; the 41 below has to change whenever a view model is added to or removed from the
        // module.
        val types = viewModelModule.mappings.values.map { it.beanDefinition.primaryType }.distinct()

        assertEquals(41, types.size)
        // koin.get builds each type through its real definitions, so a missing dependency fails
        // the resolution itself rather than the isInstance check.
        types.forEach { assertTrue(it.java.isInstance(koin.get<Any>(it))) }
    }
}
