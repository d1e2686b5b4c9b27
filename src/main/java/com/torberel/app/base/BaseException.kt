/*
 * Exception base that also keeps its message as customMessage.
 */
package com.torberel.app.base

abstract class BaseException(val customMessage: String) : Exception(customMessage)
