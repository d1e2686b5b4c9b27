package com.torberel.app.utils.validation

/**
 * Carries an error message of any type plus validity and emptiness flags; drawableError marks an
 * empty field, whose error is cleared rather than shown.
 */
data class Validation(val errorMessage: Any, val isValid: Boolean = false, val drawableError: Boolean = false)
