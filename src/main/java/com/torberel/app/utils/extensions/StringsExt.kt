package com.torberel.app.utils.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The stored pattern stops at the seconds and parse leaves the rest: a pattern's S counts
 * milliseconds, so the backend's microseconds (".349022") would move the time by minutes.
 */
fun String.parseDate(
    outputDateFormat: String,
    storedDateFormat: String = "yyyy-MM-dd'T'HH:mm:ss",
): String = try {
    // Any failure yields an empty string. Locale.ENGLISH keeps AM/PM markers for formatAmPm.
    SimpleDateFormat(storedDateFormat, Locale.ENGLISH)
        .let { inputDate ->
            SimpleDateFormat(outputDateFormat, Locale.ENGLISH)
                .format(inputDate.parse(this))
                .formatAmPm()
        }
} catch (e: Exception) {
    ""
}

fun String.parseToDate(
    storedDateFormat: String = "yyyy-MM-dd'T'HH:mm:ss",
): Date? = try {

    SimpleDateFormat(storedDateFormat, Locale.ENGLISH).parse(this)

} catch (e: ParseException) {
    // Retries without fractional seconds. A second failure is thrown.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        .parse(this)
}

/**
 * "3:05 PM" becomes "3:05 pm".
 */
fun String.formatAmPm(): String = replace("AM", "am")
    .replace("PM", "pm")

/**
 * Null and "" are invalid. A blank " " is valid.
 */
fun String?.isValid(): Boolean = this != null && length > 0
