/*
 * Declares the account operations as RxJava streams. register, otpResend and reset emit a
 * TokenResponse, while registerGoogle, login and otpVerify emit a LoginResponse.
 */
package com.torberel.app.repository.auth

import com.torberel.app.network.response.LoginResponse
import com.torberel.app.network.response.TokenResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

interface AuthRepository {

    fun register(email: String, name: String?, password: String): Single<TokenResponse>

    fun registerGoogle(token: String): Single<LoginResponse>

    fun otpVerify(token: String, code: String): Single<LoginResponse>

    fun otpResend(email: String): Single<TokenResponse>

    fun login(email: String, password: String): Single<LoginResponse>

    fun reset(email: String): Single<TokenResponse>

    /**
     * resetVerify and passwordCreate emit the raw Retrofit Response with no body, so callers judge
     * the outcome from its status and not from a parsed value.
     */
    fun resetVerify(token: String, code: String): Single<Response<Void>>

    fun passwordCreate(token: String, code: String, password: String): Single<Response<Void>>

    fun logout(): Completable

    fun tokenRenew(): Completable

    fun postFirebaseDevice(): Completable

}
