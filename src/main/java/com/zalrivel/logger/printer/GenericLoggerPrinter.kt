/*
 * Prints the tag, an optional bracketed prefix and the content as one stdout line, ignoring the
 * LoggerType, then prints any throwable's stack trace.
 */
package com.zalrivel.logger.printer

import com.zalrivel.logger.LoggerType

class GenericLoggerPrinter : LoggerPrinter {

    override fun log(
        loggerType: LoggerType,
        tag: String,
        content: String,
        prefix: String?,
        throwable: Throwable?
    ) {
        println("$tag: ${formatPrefix(prefix)}${content}")
        throwable?.printStackTrace()
    }

    private fun formatPrefix(prefix: String?): String {
        return prefix?.takeIf { it.isNotEmpty() }?.let { "[$it] " } ?: ""
    }

}
