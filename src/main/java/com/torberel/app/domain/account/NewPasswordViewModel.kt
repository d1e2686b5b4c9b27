package com.torberel.app.domain.account

import com.torberel.app.base.BaseViewModel
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers

class NewPasswordViewModel(
    private val flow: AuthFlow,
    private var rx: RxTransformers
) : BaseViewModel() {

    val onPasswordChanged = SingleLiveEvent<Unit>()

    /**
     * Sends the reset token and OTP saved in Preference earlier in the flow, together with the new
     * password. Loading is cleared here only on success; errors go to onError.
     */
    fun createPassword(password: String) {
        loading.postValue(true)
        toDisposable(
            flow.passwordCreate(Preference.passwordResetToken, Preference.passwordResetOtp, password)
                .compose(rx.presentationSingleTransformer())
                .subscribe({
                    loading.postValue(false)
                    onPasswordChanged.notify()
                }, this::onError)
        )
    }

}
