/*
 * Declares an exception asking the user to set a time interval.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class UnsetTimeIntervalException : BaseException("Please, set time interval")
