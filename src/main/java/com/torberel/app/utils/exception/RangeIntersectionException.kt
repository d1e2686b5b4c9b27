/*
 * Declares an exception saying a time range overlaps an existing one.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class RangeIntersectionException : BaseException("This time diapason intersects with the existing one.")
