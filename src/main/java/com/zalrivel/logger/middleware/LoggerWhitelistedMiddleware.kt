package com.zalrivel.logger.middleware

/**
 * A middleware that implements this interface is whitelisted: its logs are let through.
 */
interface LoggerWhitelistedMiddleware : LoggerMiddleware {

    companion object {
        fun isWhitelisted(middleware: LoggerMiddleware): Boolean =
            middleware is LoggerWhitelistedMiddleware
    }
}
