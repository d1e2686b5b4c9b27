/*
 * Handed to back-press handlers so they can toggle their own callback.
 */
package com.torberel.app.base

interface OnBackPressedEnabled {
    fun isEnabled(value: Boolean)
}
