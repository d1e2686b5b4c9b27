/*
 * Restricts an EditText to a decimal number with at most maxPrefixLength digits before the dot and
 * maxSuffixLength digits after it. filter runs on each edit, with the current text as dest and the
 * inserted text as source. complete is called on its own; it pads the text to two decimals and
 * writes it back into the field.
 */
package com.torberel.app.utils.input

import android.text.InputFilter
import android.text.Spanned
import android.util.Log
import android.widget.EditText
import com.torberel.app.utils.extensions.TAG

class DigitsInputFilter(private val maxPrefixLength: Int = 3,
                        private val maxSuffixLength: Int = 2) : InputFilter {
    companion object  {
        private const val DOT = "."

        /**
         * Examples: "12" becomes "12.00", "12." becomes "12.00" and "12.5" becomes "12.50". Blank
         * text becomes "", and text that already has two or more decimals is left as it is.
         */
        fun complete(et: EditText): String {

            var result = et.text.toString()
            val parts = result.split(".")
            if (result.trim().isEmpty()) {
                result = ""
            } else if (parts.size == 2 && parts[1].length == 1) {
                result += "0"
            } else if (parts.size == 2 && parts[1].isEmpty() && result.contains(DOT)) {
                result += "00"
            } else if (parts.size == 1 && !result.contains(DOT)) {
                result += ".00"
            }
            et.setText(result)
            return result
        }
    }
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        Log.d(TAG, "$source | $start | $end | $dest | $dstart | $dend")
        val existingString = dest.toString()
        val parts = existingString.split(".")

        // Returning "" drops the typed text, and returning source keeps it. For example, with the
        // defaults, typing "4" at the end of "123" returns ".", so the field reads "123." and the
        // 4 is lost.
        return when {
            existingString.contains(DOT) && source.toString() == DOT -> ""
            existingString.isEmpty() && source.toString() == DOT -> "0."
            // Integer part is full: the next input at its end starts the fraction
            !existingString.contains(DOT)
                    && existingString.length >= maxPrefixLength
                    && dstart == dend
                    && source.toString().isNotEmpty() -> if (dstart == existingString.length) DOT else ""
            // Once the fraction has maxSuffixLength digits, further input into it is rejected. Deletions
            // pass because their source is already empty.
            parts.size == 2 && parts[1].length == maxSuffixLength
                    && dstart == dend
                    && dstart > existingString.indexOf(DOT) -> ""
            else -> source.toString()
        }
    }
}
