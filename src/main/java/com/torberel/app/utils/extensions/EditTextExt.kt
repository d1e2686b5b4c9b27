/*
 * Adds a watcher that passes the text after every change as a String, ignoring the before-change
 * and on-change events. It also places the cursor after the last character.
 */
package com.torberel.app.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

inline fun EditText.afterChanged(crossinline onChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = onChanged(s.toString())

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
}

fun EditText.cursorToEnd() = setSelection(text.toString().length)
