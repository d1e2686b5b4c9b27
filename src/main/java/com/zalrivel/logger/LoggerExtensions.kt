/*
 * Derives log tags from class simple names and delegates a middleware's whitelist check to
 * LoggerWhitelistedMiddleware.
 */
package com.zalrivel.logger

import com.zalrivel.logger.middleware.LoggerMiddleware
import com.zalrivel.logger.middleware.LoggerWhitelistedMiddleware
import kotlin.reflect.KClass

val Class<*>.TAG: String
  get() = this.simpleName

/**
 * A null simple name, as for anonymous classes, becomes the text "null".
 */
val KClass<*>.TAG
  get() = this.simpleName.toString()

fun LoggerMiddleware.isWhitelisted(): Boolean =
  LoggerWhitelistedMiddleware.isWhitelisted(middleware = this)
