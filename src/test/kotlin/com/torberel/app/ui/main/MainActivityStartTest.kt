package com.torberel.app.ui.main

import androidx.navigation.findNavController
import com.torberel.app.R
import com.torberel.app.support.AppTest
import com.torberel.app.support.idleUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MainActivityStartTest : AppTest() {

    @Test
    fun withNoStoredTokenTheAppGoesFromSplashToLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.navHostFragmentMain)

        assertTrue(idleUntil { navController.currentDestination?.id == R.id.loginFragment })
    }
}
