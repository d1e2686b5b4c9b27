package com.torberel.app.support

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, letting background Rx work finish, until the condition holds or the time
 * runs out; the condition's last value is returned.
 */
fun idleUntil(timeoutMs: Long = 60_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return condition()
}
