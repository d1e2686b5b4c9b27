/*
 * Declares the authentication steps as Rx types: registration, one-time-code checks, login,
 * password reset, device registration, logout and token renewal. Steps that start a flow return a
 * TokenResponse, and steps that sign the user in return a LoginResponse.
 */
package com.torberel.app.usecases.auth

import com.torberel.app.network.response.LoginResponse
import com.torberel.app.network.response.TokenResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

interface AuthFlow {

    fun register(
        email: String,
        name: String?,
        password: String,
    ): Single<TokenResponse>

    fun registerGoogle(token: String): Single<LoginResponse>

    fun otpVerify(
        token: String,
        code: String,
    ): Single<LoginResponse>

    fun otpResend(email: String): Single<TokenResponse>

    fun postFirebaseDevice(): Completable

    fun login(
        email: String,
        password: String,
    ): Single<LoginResponse>

    fun reset(email: String): Single<TokenResponse>

    /**
     * Returns the raw Retrofit Response, so a non-2xx status arrives as a value for the caller to
     * check, not as an error.
     */
    fun resetVerify(
        token: String,
        code: String
    ): Single<Response<Void>>

    fun passwordCreate(
        token: String,
        code: String,
        password: String): Single<Response<Void>>

    fun logout(): Completable

    fun tokenRenew(): Completable
}
