package com.torberel.app.support

import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A test that runs the manifest's App, which starts Koin; Koin is stopped after each test so the
 * next App can start it again. Robolectric runs no content providers, so the default FirebaseApp
 * is started here, as the manifest's FirebaseInitProvider does on a phone, and cleared after.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startFirebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopApp() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }
}
