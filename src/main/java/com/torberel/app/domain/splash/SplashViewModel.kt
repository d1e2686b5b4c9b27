/*
 * Decides at splash time whether the stored session can be used, and fetches the push registration
 * token. tokenCheck fetches the user profile, then clears notifications, and reports the outcome
 * through onTokenValidation. getFirebaseToken saves a non-empty FCM token to Preference. Both hand
 * their subscription to toDisposable and return its result.
 */
package com.torberel.app.domain.splash

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.service.fcm_manager.TorberelFcmManager
import com.torberel.app.usecases.notifications.NotificationsFlow
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.rx.RxTransformers
import java.util.concurrent.TimeUnit

class SplashViewModel constructor(private val profileFlow: ProfileFlow,
                                  private val notificationsFlow: NotificationsFlow,
                                  private val torberelFcmManager: TorberelFcmManager,
                                  private val rx: RxTransformers) : BaseViewModel() {

    /**
     * True after the chain succeeds, or after a failure or timeout while an access token is
     * stored; false only when the chain fails and no access token is stored.
     */
    val onTokenValidation = MutableLiveData<Boolean>()

    fun tokenCheck(): Boolean {
        // The 10000 ms timeout covers the fetch and the clear together, and notifications are
        // cleared only after the profile fetch completes.
        val flow = profileFlow
                .fetchUserProfile()
                .andThen(notificationsFlow.clear())
                .timeout(10000, TimeUnit.MILLISECONDS)
                .compose(rx.presentationCompletableTransformer())
                .subscribe({
                    onTokenValidation.postValue(true)
                }, {
                    // on failure the session is still valid as long as an access token is stored
                    if (Preference.accessToken.isEmpty()) {
                        onTokenValidation.postValue(false)
                    } else {
                        onTokenValidation.postValue(true)
                    }
                })
        return toDisposable(flow)
    }

    fun getFirebaseToken() : Boolean {
        val disposable = torberelFcmManager
            .getFcmToken()
            .compose(rx.fetchingSingleTransformer())
            .subscribe({
                // An empty token is skipped, so a token saved earlier is kept.
                if (it.length > 0) {
                    Preference.fcmRegistrationToken = it
                }
            }, {
                it.printStackTrace()
            })
        return toDisposable(disposable)
    }

}
