/*
 * Sends a password change through ProfileFlow; on success it lowers the shared loading flag and
 * fires onPasswordChanged once, and on failure it passes the error to onError from the base class.
 */
package com.torberel.app.domain.account

import com.torberel.app.base.BaseViewModel
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers

class ChangePasswordViewModel(
    private val flow: ProfileFlow,
    private val rx: RxTransformers
) : BaseViewModel() {

    val onPasswordChanged = SingleLiveEvent<Unit>()

    /**
     * Arguments go to passwordChange in new-then-old order; the Single's value is ignored, since
     * only success matters.
     */
    fun changePassword(new: String, old: String) {
        loading.postValue(true)
        flow.passwordChange(new, old)
            .compose(rx.presentationSingleTransformer())
            .subscribe({
                loading.postValue(false)
                onPasswordChanged.notify()
            }, {
                onError(it)
            }).toDisposable()
    }
}
