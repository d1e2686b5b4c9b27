/*
 * Writes one log entry to Android's Log at the priority that matches the LoggerType, puts an
 * optional bracketed prefix before the message, and passes along any throwable so that Log adds
 * its stack trace.
 */
package com.zalrivel.logger.printer

import android.util.Log
import com.zalrivel.logger.LoggerType

class AdvancedLoggerPrinter : LoggerPrinter {

    override fun log(
        loggerType: LoggerType,
        tag: String,
        content: String,
        prefix: String?,
        throwable: Throwable?
    ) {
        // With no throwable, Log's two-argument overloads are used; the branch below calls the
        // three-argument ones instead.
        if (throwable == null) {
            when (loggerType) {
                LoggerType.VERBOSE -> Log.v(tag, formatPrefix(prefix) + content)
                LoggerType.DEBUG -> Log.d(tag, formatPrefix(prefix) + content)
                LoggerType.INFO -> Log.i(tag, formatPrefix(prefix) + content)
                LoggerType.WARNING -> Log.w(tag, formatPrefix(prefix) + content)
                LoggerType.EXCEPTION -> Log.e(tag, formatPrefix(prefix) + content)

            }
        } else {
            when (loggerType) {
                LoggerType.VERBOSE -> Log.v(tag, formatPrefix(prefix) + content, throwable)
                LoggerType.DEBUG -> Log.d(tag, formatPrefix(prefix) + content, throwable)
                LoggerType.INFO -> Log.i(tag, formatPrefix(prefix) + content, throwable)
                LoggerType.WARNING -> Log.w(tag, formatPrefix(prefix) + content, throwable)
                LoggerType.EXCEPTION -> Log.e(tag, formatPrefix(prefix) + content, throwable)
            }
        }
    }

    private fun formatPrefix(prefix: String?): String {
        // A null or empty prefix gives ""; "Net" gives "[Net] ", so the message reads "[Net]
        // content".
        return prefix?.takeIf { it.isNotEmpty() }?.let { "[$it] " } ?: ""
    }

}
