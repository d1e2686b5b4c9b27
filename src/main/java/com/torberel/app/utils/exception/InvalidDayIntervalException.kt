/*
 * Declares an exception with a fixed message for an invalid day interval.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class InvalidDayIntervalException : BaseException("Invalid day interval")
