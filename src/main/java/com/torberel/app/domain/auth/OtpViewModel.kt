/*
 * Drives the one-time-code screen for two flows chosen by OtpMode: sign-up and password reset.
 * Each flow reads the token and email that an earlier screen saved in Preference, so
 * SignUpViewModel.register or ResetPasswordViewModel.reset has to run first. A resend replaces the
 * saved token for its mode, so a later verify sends the newest token. Results reach the UI through
 * loading and the single-shot success events.
 */
package com.torberel.app.domain.auth

import com.torberel.app.base.BaseViewModel
import com.torberel.app.ui.auth.otp.OtpMode
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

class OtpViewModel(
    private val flow: AuthFlow,
    private val rx: RxTransformers,
): BaseViewModel() {

    // region Events
    val onVerifySuccess = SingleLiveEvent<Unit>()
    val onResetSuccess = SingleLiveEvent<Unit>()
    // endregion

    // region Helper
    fun verify(code: String, mode: OtpMode) {
        // Loading is raised before the branch so both modes show progress from the start, and the
        // reset branch lowers it itself on success.
        loading.postValue(true)
        when (mode) {
            OtpMode.SIGN_UP -> {
                // The verify result goes to onLogin before the device call, so the device is
                // posted only after onLogin has run. A failure in either step goes to onError and
                // onVerifySuccess is not sent.
                flow.otpVerify(Preference.registrationToken, code)
                    .flatMapCompletable {
                        Completable.fromAction { onLogin(it) }
                    }
                    .andThen(flow.postFirebaseDevice())
                    .compose(rx.presentationCompletableTransformer())
                    .subscribeBy(
                        onError = { e -> onError(e) },
                        onComplete = { notify(onVerifySuccess) }
                    )
                    .toDisposable()
            }
            OtpMode.RESET -> {
                // Uses the token saved by the reset request or by the latest resend; the accepted
                // code is then kept in passwordResetOtp.
                flow.resetVerify(Preference.passwordResetToken, code)
                    .compose(rx.presentationSingleTransformer())
                    .subscribe(
                        { data ->
                            Preference.passwordResetOtp = code
                            loading.postValue(false)
                            notify(onResetSuccess)
                        },
                        { e -> onError(e) }
                    )
                    .toDisposable()
            }
        }
    }

    fun resend(mode: OtpMode) {
        loading.postValue(true)
        flow.otpResend(getResendEmail(mode))
            .compose(rx.presentationSingleTransformer())
            .compose(retrySingle())
            .subscribeBy(
                onError = { e -> onErrorRetry(e) },
                onSuccess = { d ->
                    when (mode) {
                        // Only the token for the given mode is replaced, so a RESET resend leaves
                        // registrationToken as it was.
                        OtpMode.SIGN_UP -> Preference.registrationToken = d.token
                        OtpMode.RESET -> Preference.passwordResetToken = d.token
                    }
                    loading.postValue(false)
                }
            )
            .toDisposable()
    }

    /**
     * Picks the address the code was sent to: the one SignUpViewModel.register saved for SIGN_UP,
     * or the one ResetPasswordViewModel.reset saved for RESET.
     */
    private fun getResendEmail(mode: OtpMode): String {
        return when (mode) {
            OtpMode.SIGN_UP -> Preference.registrationEmail
            OtpMode.RESET -> Preference.passwordResetEmail
        }
    }
    // endregion
}
