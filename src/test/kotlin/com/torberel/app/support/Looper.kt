package com.torberel.app.support

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, letting background Rx work finish, until the condition holds or the time
 * runs out; the condition's last value is returned. The looper's clock moves on as it runs, so
 * tasks the screens post with a delay run as they would on a phone.
 */
fun idleUntil(timeoutMs: Long = 60_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return true
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return condition()
}
