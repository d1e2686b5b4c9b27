/*
 * Registers an account. On success it saves the returned token and the email in Preference, which
 * OtpViewModel's SIGN_UP verify and resend read next.
 */
package com.torberel.app.domain.auth

import com.torberel.app.base.BaseViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SignUpViewModel(
    private val flow: AuthFlow,
    private val rx: RxTransformers,
): BaseViewModel() {

    // region Events
    val onRegistrationSuccess = SingleLiveEvent<Unit>()
    // endregion

    // region Helper
    fun register(email: String, name: String?, password: String) {
        loading.postValue(true)
        // name is nullable and is passed to flow.register as given. On error neither value is
        // saved, so the token and email from a previous registration remain.
        flow.register(email, name, password)
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(
                onError = { e -> onError(e) },
                onSuccess = { d ->
                    Preference.registrationToken = d.token
                    Preference.registrationEmail = email
                    notify(onRegistrationSuccess)
                    loading.postValue(false)
                }
            )
            .toDisposable()
    }
    // endregion
}
