package com.torberel.app.ui.main

import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.di.koin.module.viewModelModule
import com.torberel.app.support.AppTest
import com.torberel.app.support.StandIns
import com.torberel.app.support.idleUntil
import com.torberel.app.support.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

class MainActivityStartTest : AppTest() {

    @Test
    fun withNoStoredTokenTheAppGoesFromSplashToLogin() = StandIns().use {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.navHostFragmentMain)

        assertTrue(idleUntil { navController.currentDestination?.id == R.id.loginFragment })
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
        val types = viewModelModule.mappings.values.map { it.beanDefinition.primaryType }.distinct()

        assertEquals(41, types.size)
        types.forEach { assertTrue(it.java.isInstance(koin.get<Any>(it))) }
    }
}
