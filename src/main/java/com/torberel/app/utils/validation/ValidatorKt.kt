/*
 * Holds two compiled patterns and a helper that combines several field results.
 */
package com.torberel.app.utils.validation

import java.util.regex.Pattern

val NAME_DIGITS: Pattern =
    Pattern.compile("0123456789AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZzÁáÂâÃãÀàÇçÉéÊêÍíÓóÔôÕõÚú !@#$%^&*()_?.,")
val MAC_ADDRESS: Pattern =
    Pattern.compile("01234567890AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz:-")

/**
 * Runs onValid and returns true only when no argument is false; with no arguments it also returns
 * true.
 */
fun validate(vararg validation: Boolean, onValid: () -> Unit = {}): Boolean {
    return if (!validation.contains(false)) {
        onValid.invoke()
        true
    } else {
        false
    }
}
