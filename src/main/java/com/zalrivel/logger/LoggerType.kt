/*
 * Lists the logging severity levels, ordered from verbose up to exception.
 */
package com.zalrivel.logger

enum class LoggerType {
  VERBOSE,
  DEBUG,
  INFO,
  WARNING,
  EXCEPTION
}
