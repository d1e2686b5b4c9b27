/*
 * Tells the OTP view model whether a code belongs to sign-up or password reset.
 */
package com.torberel.app.ui.auth.otp

enum class OtpMode {
    SIGN_UP,
    RESET
}
