package com.torberel.app.utils.validation

/**
 * Carries an error message of any type plus validity and emptiness flags.
 */
data class Validation(val errorMessage: Any, val isValid: Boolean, val isEmpty: Boolean)
