package com.torberel.app.support

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A test that runs the manifest's App, which starts Koin; Koin is stopped after each test so the
 * next App can start it again.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
    }
}
