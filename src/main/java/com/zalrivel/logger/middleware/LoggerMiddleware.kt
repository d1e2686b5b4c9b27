package com.zalrivel.logger.middleware

import com.zalrivel.logger.LoggerType

/**
 * Intercepts logs as they are received and printed.
 */
interface LoggerMiddleware {
    /**
     * Called when a new log is received.
     */
    fun onLogReceived(loggerType: LoggerType?, tag: String?, content: String?, prefix: String?, throwable: Throwable?)

    /**
     * Called when a log is printed.
     */
    fun onLogPrinted(loggerType: LoggerType?, tag: String?, content: String?, prefix: String?, throwable: Throwable?)
}
