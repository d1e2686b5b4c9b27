/*
 * Adds Preference.accessTokenHeader as the Authorization header to outgoing OkHttp requests before
 * passing them down the chain, but skips any URL containing the token refresh path and any call
 * made while no access token is stored.
 */
package com.torberel.app.network.interceptor

import android.util.Log
import com.torberel.app.utils.Preference
import com.torberel.app.utils.extensions.TAG
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        Log.d(TAG, "url " + chain.request().url())
        Log.d(TAG, "shouldInterceptRequest " + shouldInterceptRequest(chain))
        if (shouldInterceptRequest(chain)) {
            newRequest.addHeader("Authorization", Preference.accessTokenHeader);
        }
        return chain.proceed(newRequest.build())
    }

    private fun shouldInterceptRequest(chain: Interceptor.Chain): Boolean {
        val empty = chain.request()
                .url()
                .toString()
                .contains("/api/v1/users/token/refresh")
        // A refresh URL makes empty true, so the refresh call is sent without an Authorization
        // header.
        return !empty && Preference.accessToken.isNotEmpty()
    }
}
