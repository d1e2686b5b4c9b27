/*
 * Starts a password reset for an email. On success it saves that email and the returned token in
 * Preference, where OtpViewModel reads them for RESET verify and resend.
 */
package com.torberel.app.domain.auth

import com.torberel.app.base.BaseViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class ResetPasswordViewModel(
    private val flow: AuthFlow,
    private val rx: RxTransformers,
): BaseViewModel() {

    // region Events
    val onResetSuccess = SingleLiveEvent<Unit>()
    // endregion

    // region Helper
    fun reset(email: String) {
        loading.postValue(true)
        // Nothing is saved on error, so any email or token from an earlier reset stays in
        // Preference. Both values are written before onResetSuccess fires, so the next screen can
        // read them at once.
        flow.reset(email)
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(
                onError = { e -> onError(e) },
                onSuccess = { d ->
                    Preference.passwordResetEmail = email
                    Preference.passwordResetToken = d.token
                    loading.postValue(false)
                    notify(onResetSuccess)
                }
            )
            .toDisposable()
    }
    // endregion
}
