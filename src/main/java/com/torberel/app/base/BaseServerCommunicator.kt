/*
 * Helpers for server communicators that turn Retrofit responses and local data into request parts.
 * They turn failed responses into HttpException errors, build limit and offset query maps, build
 * multipart file or empty parts, and apply a transformer that maps any failure to
 * TokenExpiredException.
 */
package com.torberel.app.base

import android.util.Log
import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.utils.Constants.HTTP.ERROR_UNAUTHORIZED
import com.torberel.app.utils.Constants.HTTP.PAGINATION_LIMIT
import com.torberel.app.utils.Preference
import com.torberel.app.utils.exception.TokenExpiredException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseServerCommunicator : TorberelCommunicator {

    /**
     * The response body is dropped; a non-2xx response becomes an HttpException that still carries
     * the response and its code.
     */
    protected fun <T> Single<Response<T>>.checkError(): Completable {
        return flatMapCompletable { response ->
            return@flatMapCompletable Completable.create { emitter ->
                if (response.isSuccessful) {
                    emitter.onComplete()
                } else {
                    emitter.onError(HttpException(response))
                }
            }
        }
    }

    /**
     * The limit is fixed, and the offset comes from the caller, such as
     * BasePaginationViewModel.offset.
     */
    protected fun pagination(offset: Int): Map<String, String> = mutableMapOf(
        "limit" to PAGINATION_LIMIT.toString(),
        "offset" to offset.toString()
    )

    /**
     * Form fields for an OAuth authorization-code token exchange using the given code.
     */
    protected fun googleAuthRequest(authCode: String): Map<String, String> {
        return mapOf(
            "code" to authCode,
            "client_id" to "YOUR_GOOGLE_CLIENT_ID",
            "client_secret" to "YOUR_GOOGLE_CLIENT_SECRET",
            "grant_type" to "authorization_code"
        )
    }

    /**
     * The part is always labelled image/jpeg, whatever the file holds, and uses the file's own
     * name.
     */
    protected fun fileToMultipartBody(key: String, file: File): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            key,
            file.name, RequestBody.create(MediaType.parse("image/jpeg"), file)
        )
    }

    /**
     * A null filename makes this a plain form field whose value is empty text.
     */
    protected fun emptyMultipartBody(key: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            key,
            null, RequestBody.create(MediaType.parse("text/plain"), "")
        )
    }

    /**
     * Applied with compose; every error, HTTP or not, becomes TokenExpiredException and the
     * original is lost. Stored preferences are cleared only for an HttpException whose code equals
     * ERROR_UNAUTHORIZED.
     */
    protected fun <T> forceLogout(): SingleTransformer<T, T> {
        return SingleTransformer {
            it.onErrorResumeNext { it ->
                Log.d("testRefreshTokenFlow forceLogout()", "t is HttpException=${it is HttpException} | t.code()=${(if (it is HttpException) it.code() else it)}")
                if (it is HttpException) {
                    if (it.code() == ERROR_UNAUTHORIZED) {
                        Preference.clear()
                    }
                }
                Single.error(TokenExpiredException())
            }
        }
    }


}
