/*
 * Implements AuthFlow by passing each call straight to AuthRepository with the same arguments.
 * Every result, error and threading choice therefore comes from the repository. postFirebaseDevice
 * is the only step whose behaviour changes here.
 */
package com.torberel.app.usecases.auth

import com.torberel.app.repository.auth.AuthRepository

class AuthUseCases(
    private val repository: AuthRepository,
) : AuthFlow {

    override fun register(
        email: String,
        name: String?,
        password: String
    ) = repository.register(email, name, password)

    override fun registerGoogle(token: String) = repository.registerGoogle(token)

    override fun otpVerify(
        token: String,
        code: String,
    ) = repository.otpVerify(token, code)

    override fun otpResend(email: String) = repository.otpResend(email)

    /**
     * onErrorComplete turns a failed device registration into normal completion, so the failure
     * never reaches the subscriber's error handler and any chain built on it carries on.
     */
    override fun postFirebaseDevice() = repository.postFirebaseDevice().onErrorComplete()

    override fun login(
        email: String,
        password: String,
    ) = repository.login(email, password)

    override fun reset(email: String) = repository.reset(email)

    override fun resetVerify(
        token: String,
        code: String
    ) = repository.resetVerify(token, code)

    override fun passwordCreate(
        token: String,
        code: String,
        password: String
    ) = repository.passwordCreate(token, code, password)

    override fun logout() = repository.logout()

    override fun tokenRenew() = repository.tokenRenew()
}
