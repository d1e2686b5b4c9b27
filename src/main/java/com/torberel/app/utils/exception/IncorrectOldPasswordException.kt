/*
 * Declares an exception telling the user the old password was wrong.
 */
package com.torberel.app.utils.exception

import com.torberel.app.base.BaseException

class IncorrectOldPasswordException : BaseException("Your older password was entered incorrectly. Please enter it again.")
