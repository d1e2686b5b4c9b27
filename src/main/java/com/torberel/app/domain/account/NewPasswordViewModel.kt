package com.torberel.app.domain.account

import com.torberel.app.base.BaseViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.Completable

class NewPasswordViewModel(
    private val flow: AuthFlow,
    private var rx: RxTransformers
) : BaseViewModel() {

    val onPasswordChanged = SingleLiveEvent<Unit>()

    /**
     * Sends the reset token and OTP saved in Preference earlier in the flow, together with the new
     * password, then signs in with the reset e-mail and that password as login does. Loading is
     * cleared by onLogin on success; errors go to onError.
     */
    fun createPassword(password: String) {
        loading.postValue(true)
        toDisposable(
            flow.passwordCreate(Preference.passwordResetToken, Preference.passwordResetOtp, password)
                .flatMap { flow.login(Preference.passwordResetEmail, password) }
                .flatMapCompletable { Completable.fromAction { onLogin(it) } }
                .andThen(flow.postFirebaseDevice())
                .compose(rx.presentationCompletableTransformer())
                .subscribe({ onPasswordChanged.notify() }, this::onError)
        )
    }

}
