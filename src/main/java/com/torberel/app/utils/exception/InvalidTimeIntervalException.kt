/*
 * Declares an exception with a fixed message for an invalid time interval.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class InvalidTimeIntervalException : BaseException("Invalid time interval")
