/*
 * Declares an exception with a fixed message saying the session expired.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class TokenExpiredException : BaseException("Your session has expired.")
