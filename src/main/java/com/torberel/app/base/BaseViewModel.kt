/*
 * Base for screen view models that tracks Rx subscriptions and exposes loading state and error
 * messages as LiveData. Subclasses register subscriptions with add or toDisposable. They bracket
 * work with onLoadStarted and onLoadFinished, and they pass failures to onError or onErrorRetry,
 * both of which go through parseError. The retry transformers delegate to rxRetry, which shares
 * retrySubject with retry() and holds onErrorRetry as its callback.
 */
package com.torberel.app.base

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torberel.app.network.error.ApiError
import com.torberel.app.network.response.LoginResponse
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.exception.TokenExpiredException
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxRetry
import com.torberel.app.utils.rx.RxRetryUtility
import com.google.gson.Gson
import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

abstract class BaseViewModel : ViewModel(), RxRetry {

    protected val retrySubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    val loading = MutableLiveData<Boolean>()

    val onForceLogout = SingleLiveEvent<Unit>()

    val error = SingleLiveEvent<String>()

    val errorRetry = SingleLiveEvent<String>()

    private val disposables = CompositeDisposable()
    /**
     * retrySubject must stay declared above this line, because property initializers run in order.
     * The bound reference dispatches virtually, so a subclass override of onErrorRetry is the one
     * rxRetry gets.
     */
    private val rxRetry = RxRetryUtility(retrySubject, this::onErrorRetry)
    /**
     * Error handling also sets this, since parseError calls onLoadFinished, so a failed load
     * counts as complete; nothing here resets it.
     */
    protected var initialLoadComplete = false

    @Suppress("unused")
    fun retry() {
        retrySubject.onNext(Unit)
    }

    protected fun add(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    protected fun addAll(vararg disposable: Disposable): Boolean {
        return disposables.addAll(*disposable)
    }

    /**
     * CompositeDisposable.remove also disposes the subscription it removes; false means it was not
     * tracked.
     */
    protected fun remove(disposable: Disposable): Boolean {
        return disposables.remove(disposable)
    }

    /**
     * Disposes all tracked subscriptions but leaves the container reusable for later add calls.
     */
    protected fun clear() {
        disposables.clear()
    }

    open fun logError(t: Throwable): Int {
        return Log.e(TAG, t.toString())
    }

    open fun onError(t: Throwable) {
        parseError(t, error)
    }

    open fun onErrorRetry(t: Throwable) {
        parseError(t, errorRetry)
    }

    /**
     * Ends the loading state without setting initialLoadComplete, unlike onLoadFinished.
     */
    protected fun onLogin(loginData: LoginResponse) {
        Preference.run {
            Log.d(
                "testRefreshTokenFlow",
                "onLogin"
            )
            accessToken = loginData.key
            refreshToken = loginData.refreshToken
            refreshTokenExpirationDate = loginData.expirationDate
            loading.postValue(false)
        }
    }

    protected fun onLoadStarted() {
        loading.postValue(true)
    }

    protected fun onLoadFinished() {
        initialLoadComplete = true
        loading.postValue(false)
    }

    /**
     * This extension and the toDisposable(disposable) overload below would share one JVM
     * signature, which is why the overload carries its own JvmName.
     */
    protected fun Disposable.toDisposable() = add(this)

    /**
     * The same as Disposable.toDisposable, for callers that pass the subscription in.
     */
    @JvmName("toDisposableOf")
    protected fun toDisposable(disposable: Disposable) = add(disposable)

    /**
     * Posts the one-shot signal, as event.notify() does.
     */
    protected fun notify(event: MutableLiveData<Unit>) = event.notify()

    /**
     * Ends the load first, so loading turns false even when no message is posted. Branches match
     * in order and the first matching type wins; a throwable with no localized message posts null.
     */
    private fun parseError(t: Throwable, notifier: SingleLiveEvent<String>) {
        onLoadFinished()
        when (t) {
            is HttpException -> parseHttpError(t, notifier)
            is TokenExpiredException -> onForceLogout.notify()
            is BaseException -> notifier.postValue(t.customMessage)
            else -> notifier.postValue(
                when {
                    // Errors mentioning the API host are reported as connectivity problems
                    t.localizedMessage?.contains("power-api.example") == true -> "No internet connection"
                    else -> t.localizedMessage
                }
            )
        }
    }

    /**
     * For example, code 404 posts "Not found" and code 500 posts "Internal server error".
     */
    private fun parseHttpError(t: HttpException, notifier: SingleLiveEvent<String>) {
        when (t.code()) {
            HTTP_UNAUTHORIZED -> {
                // Unauthorized responses are not reported
            }
            HTTP_NOT_FOUND -> notifier.postValue("Not found")
            HTTP_INTERNAL_ERROR -> notifier.postValue("Internal server error")
            else -> {
                // The body can be read only once. If it is absent or contains "html", nothing is
                // posted for this error.
                t.response()?.errorBody()?.string()
                    ?.takeUnless { it.contains("html") }
                    ?.let { errorJson ->
                        val type = object : TypeToken<ApiError>() {}.type
                        // A body that is not valid JSON makes Gson throw here, and the exception
                        // propagates out of parseError.
                        val apiError = Gson().fromJson<ApiError?>(errorJson, type)
                        val genericErrorMessage =
                            "There was an error. Please, try again..."
                        // A null parse result, or a null from error(t), falls back to the generic
                        // message.
                        notifier.postValue(apiError?.error(t) ?: genericErrorMessage)
                    }
            }
        }
    }

    override fun retryCompletable(): CompletableTransformer = rxRetry.retryCompletable()

    override fun <T : Any?> retrySingle(): SingleTransformer<T, T> = rxRetry.retrySingle<T>()

    override fun onCleared() {
        super.onCleared()
        clear()
    }
}
