/*
 * Declares an exception with a fixed message saying a code is invalid.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class InvalidOtpException : BaseException("Code is invalid.")
