/*
 * Signs a user in with an e-mail and password or with a Google server auth code. Both paths run
 * the same chain: the auth result is handed to onLogin, then postFirebaseDevice runs.
 * onLoginSuccess fires only after both complete, and any failure along the way goes to onError.
 */
package com.torberel.app.domain.auth

import com.torberel.app.base.BaseAuthViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

class LoginViewModel(
    private val flow: AuthFlow,
    private val rx: RxTransformers
) : BaseAuthViewModel() {

    val onLoginSuccess = SingleLiveEvent<Unit>()

    fun login(email: String, password: String) {
        loading.postValue(true)
        toDisposable(
            flow.login(email, password)
                .flatMapCompletable {
                    Completable.fromAction { onLogin(it) }
                }.andThen(flow.postFirebaseDevice())
                .compose(rx.presentationCompletableTransformer())
                .subscribeBy(this::onError, { onLoginSuccess.notify() })
        )
    }

    /**
     * If the account has a null or empty serverAuthCode, nothing is subscribed, loading is never
     * set and the function returns null.
     */
    override fun signInGoogle(account: GoogleSignInAccount) = account.serverAuthCode?.takeIf { it.isNotEmpty() }?.let {
        loading.postValue(true)
        toDisposable(
            flow.registerGoogle(it)
                .flatMapCompletable {
                    Completable.fromAction { onLogin(it) }
                }.andThen(flow.postFirebaseDevice())
                .compose(rx.presentationCompletableTransformer())
                .subscribeBy(this::onError, { onLoginSuccess.notify() })
        )
    }
}
