/*
 * Backs a profile screen with the signed-in user and a logout action. On creation it subscribes to
 * profileFlow.getUser() and posts each emitted user to the user LiveData, only logging stream
 * errors. getUserProfile only reports whether the fetch completed or failed; it never sets user
 * itself.
 */
package com.torberel.app.domain.account

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.User
import com.torberel.app.usecases.auth.AuthFlow
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.TAG
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class ProfileViewModel(
    private val authFlow: AuthFlow,
    private val profileFlow: ProfileFlow,
    private val rx: RxTransformers
) : BaseViewModel() {

    val user = MutableLiveData<User>()
    val onLogout = SingleLiveEvent<Unit>()

    init {
        toDisposable(
            profileFlow.getUser()
                .compose(rx.presentationFlowableTransformer())
                .subscribe({
                    user.postValue(it)
                }, {
                    Log.e(TAG, it.toString())
                })
        )
    }

    /**
     * The success callback calls onLogout with its default null, so success and failure both clear
     * loading and fire the onLogout event.
     */
    fun logout() {
        loading.postValue(true)
        toDisposable(
            authFlow.logout().compose(rx.presentationCompletableTransformer())
                .subscribe({ onLogout() }, this::onLogout)
        )
    }

    fun getUserProfile(){
        loading.postValue(true)
        toDisposable(
            profileFlow.fetchUserProfile().compose(rx.fetchingCompletableTransformer()).compose(retryCompletable())
                .subscribeBy(this::onErrorRetry
                    , {
                        // subscribeBy takes onError first, so failures go to onErrorRetry and this
                        // lambda runs only on completion.
                        loading.postValue(false)
                    }
                )
        )
    }

    // Logout completes the same way on success and on failure; errors are only logged
    private fun onLogout(t: Throwable? = null) {
        if (t != null) Log.e(TAG, t.toString())

        loading.postValue(false)
        onLogout.notify()
    }

}
