/*
 * Builds an OnBackPressedCallback that forwards each back press to handle. It passes handle an
 * OnBackPressedEnabled that switches this same callback on or off.
 */
package com.torberel.app.base

import androidx.activity.OnBackPressedCallback

inline fun provideOnBackPressedCallback(
    enabled: Boolean = true,
    crossinline handle: (OnBackPressedEnabled) -> Unit
) = object : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        handle(object : OnBackPressedEnabled {
            override fun isEnabled(value: Boolean) {
                // Sets the enabled flag of the enclosing callback
                isEnabled = value
            }

        })
    }
}
