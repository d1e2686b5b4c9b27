/*
 * Callback that receives the current password and which field changed.
 */
package com.torberel.app.widget.customview

interface InputPasswordListener {
    fun onPasswordChanged(password: String, type: InputPasswordView.Type)
}
