/*
 * Implements AuthRepository mostly by handing each call straight to TorberelCommunicator. Three
 * methods do more: registerGoogle chains two requests, logout wipes the Room database and
 * Preference after the server call, and tokenRenew writes the renewed tokens into Preference.
 * Preference is the state these share: tokenRenew reads and overwrites it, and logout clears it.
 */
package com.torberel.app.repository.auth

import android.util.Log

import com.torberel.app.database.AppDatabase
import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.network.response.LoginResponse
import com.torberel.app.network.response.TokenResponse
import com.torberel.app.utils.Preference

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

class AuthRepositoryProvider(
    private val communicator: TorberelCommunicator,
    private val database: AppDatabase
) : AuthRepository {

    override fun register(email: String, name: String?, password: String): Single<TokenResponse> {
        return communicator.register(email, name, password)
    }

    /**
     * flatMap starts communicator.registerGoogle only after googleToken succeeds, and passes it
     * the access_token from that response. An error from the first request ends the Single without
     * sending the second.
     */
    override fun registerGoogle(token: String): Single<LoginResponse> {
        return communicator.googleToken(token)
            .map { it.access_token }
            .flatMap {
                communicator.registerGoogle(it)
            }
    }

    override fun otpVerify(token: String, code: String): Single<LoginResponse> {
        return communicator.otpVerify(token, code)
    }

    override fun otpResend(email: String): Single<TokenResponse> {
        return communicator.otpResend(email)
    }

    override fun login(email: String, password: String): Single<LoginResponse> {
        return communicator.login(email, password)
    }

    override fun reset(email: String): Single<TokenResponse> {
        return communicator.reset(email)
    }

    override fun resetVerify(token: String, code: String): Single<Response<Void>> {
        return communicator.resetVerify(token, code)
    }

    override fun passwordCreate(
        token: String,
        code: String,
        password: String
    ): Single<Response<Void>> {
        return communicator.passwordCreate(token, code, password)
    }

    /**
     * Local tables and preferences are cleared after the server logout ends, whether it succeeds
     * or not, as the communicator completes a failed logout. onErrorComplete turns any error into
     * completion, so callers never see a failure.
     */
    override fun logout(): Completable {
        return communicator.logout()
            .andThen(
                Completable.fromAction {
                    // clearAllTables runs inside fromAction on whichever scheduler subscribes, and
                    // Room rejects this call on the main thread. If it throws, Preference.clear is
                    // not reached, and onErrorComplete hides the error.
                    database.clearAllTables()
                    Preference.clear()
                }
            )
            .onErrorComplete()
    }

    override fun tokenRenew(): Completable {
        // Preference.accessToken and refreshToken are read when tokenRenew() is called, not at
        // subscription, so a Completable kept and subscribed later sends the tokens of that
        // earlier moment. A server error skips the block below and leaves the stored tokens
        // unchanged.
        return communicator.tokenRenew(Preference.accessToken, Preference.refreshToken)
            .flatMapCompletable { login ->
                Completable.fromAction {
                    Log.d(
                        "testRefreshTokenFlow",
                        "tokenRenew"
                    )
                    Preference.accessToken = login.key
                    Preference.refreshToken = login.refreshToken
                    Preference.refreshTokenExpirationDate = login.expirationDate
                }
            }
    }

     override fun postFirebaseDevice(): Completable {
         return communicator.postFirebaseDevice()
     }
}
