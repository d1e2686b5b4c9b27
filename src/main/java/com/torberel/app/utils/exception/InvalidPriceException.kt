/*
 * Declares an exception saying a price must be zero or greater.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class InvalidPriceException : BaseException("Price must be 0 or greater")
