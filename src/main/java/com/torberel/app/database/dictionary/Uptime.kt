/*
 * Turns a number of seconds into one short label in the largest non-zero unit.
 */
package com.torberel.app.database.dictionary

import java.util.concurrent.TimeUnit

class Uptime(value: Float) {
    companion object {
        const val DEFAULT = 1L
        const val SUFFIX_MINUTES = "min"
        const val SUFFIX_SECONDS = "sec"
        const val SUFFIX_HOURS = "hr"
        const val SUFFIX_DAYS = "d"
    }

    /**
     * toLong truncates toward zero, so 59.9 becomes 59. The three fields below are derived once
     * here, and assigning seconds later leaves them unchanged.
     */
    var seconds: Long = value.toLong()
    var minutes: Long = TimeUnit.SECONDS.toMinutes(seconds)
    var hours: Long = TimeUnit.SECONDS.toHours(seconds)
    var days: Long = TimeUnit.SECONDS.toDays(seconds)

    /**
     * Example: 3700 seconds gives days 0 and hours 1, so the result is "1hr". Zero seconds falls
     * through to "1sec".
     */
    val value: String
        get() = if (days != 0L) "$days$SUFFIX_DAYS" else
            if (hours != 0L) "$hours$SUFFIX_HOURS" else
                if (minutes != 0L) "$minutes$SUFFIX_MINUTES" else
                    if (seconds != 0L) "$seconds$SUFFIX_SECONDS" else
                        "$DEFAULT$SUFFIX_SECONDS"

}
