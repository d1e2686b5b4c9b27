/*
 * Declares an exception asking the user to set a day interval.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class UnsetDayIntervalException : BaseException("Please, set day interval")
