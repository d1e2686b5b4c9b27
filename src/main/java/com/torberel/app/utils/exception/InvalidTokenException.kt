/*
 * Declares an exception whose fixed message says the email is not registered.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class InvalidTokenException : BaseException("Email does not registered.")
