/*
 * Formats a Date with the given pattern, using English month and day names.
 */
package com.torberel.app.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.format(outputDateFormat: String): String =
    SimpleDateFormat(outputDateFormat, Locale.ENGLISH).format(this)
