package com.torberel.app.network.interceptor

import com.torberel.app.repository.auth.AuthRepository
import com.torberel.app.utils.Constants.HTTP.ERROR_UNAUTHORIZED
import com.torberel.app.utils.Preference
import io.reactivex.schedulers.Schedulers
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.java.KoinJavaComponent.inject

/**
 * OkHttp calls this after a 401. Returning null stops retrying and hands the 401 to the caller.
 */
class TokenAuthenticator : Authenticator {

    private val repository: AuthRepository by inject(AuthRepository::class.java)

    override fun authenticate(route: Route?, response: Response): Request? {
        // Excluding the refresh URL keeps a failed refresh from triggering another refresh.
        if (response.code() == ERROR_UNAUTHORIZED && !response.request().url().toString().contains("/api/v1/users/token/refresh")) {
            // Captured before the lock so a token renewed by another thread while this one waited
            // can be detected below.
            val accessToken = Preference.accessToken
            if (accessToken.isEmpty()) return null
            // Serialises renewals, so several concurrent 401s lead to one refresh call; the rest
            // reuse its result.
            synchronized(this) {
                val newAccessToken = Preference.accessToken
                if (newAccessToken.isEmpty()) { //Check if the token is empty, then return null
                    return null
                }
                // If the token has changed since the request was made, use the new token.
                if (newAccessToken != accessToken ||
                        response.request().header("Authorization") != Preference.accessTokenHeader) {
                    return response.request()
                            .newBuilder()
                            .header("Authorization", Preference.accessTokenHeader)
                            .build()
                }
                if (Preference.accessToken.isNotEmpty() && Preference.refreshToken.isNotEmpty()) {
                    // Blocks this thread until renewal completes; the new token is then read back
                    // from Preference. A failure (TokenExpiredException) is thrown as it is, not
                    // wrapped, so the screen's view model sends the app to login.
                    repository.tokenRenew()
                            .subscribeOn(Schedulers.io())
                            .blockingGet()?.let { throw it }
                } else {
                    return null
                }
                val updatedAccessToken = Preference.accessToken
                if (updatedAccessToken.isEmpty()) { //Check if the token is empty, then return null
                    return null
                }
                // An unchanged token means renewal gave nothing new; retrying would just repeat
                // the 401.
                if (updatedAccessToken == accessToken) {
                    return null
                }
                return response.request()
                        .newBuilder()
                        .header("Authorization", Preference.accessTokenHeader)
                        .build()
            }
        }
        return null
    }
}
