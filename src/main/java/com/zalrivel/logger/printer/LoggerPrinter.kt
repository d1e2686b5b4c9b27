/*
 * Contract for printers that each emit one typed log entry with an optional prefix and throwable.
 */
package com.zalrivel.logger.printer

import com.zalrivel.logger.LoggerType

interface LoggerPrinter {

    fun log(
        loggerType: LoggerType,
        tag: String,
        content: String,
        prefix: String?,
        throwable: Throwable?
    )

}
