/*
 * Backs an account settings screen: at construction it subscribes to the profile user stream and
 * copies each emitted user into user, while each public method starts one ProfileFlow request and
 * reports the outcome through LiveData flags and one-shot SingleLiveEvent signals. Every
 * subscription is handed to toDisposable from BaseViewModel. The base class loading flag is raised
 * before the name, email and delete requests and lowered only when they succeed, while avatar
 * requests use their own loadingAvatar flag.
 */
package com.torberel.app.domain.account

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BaseViewModel
import com.torberel.app.database.entity.User
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.utils.Constants
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.extensions.notify
import com.torberel.app.utils.rx.RxTransformers
import com.torberel.app.widget.bottompicker.BottomAction
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import java.io.File

class AccountSettingsViewModel(
    private val profileFlow: ProfileFlow,
    private val rx: RxTransformers
) : BaseViewModel() {

    /**
     * Holds the latest user from the init subscription; changeAvatar reads its current value to
     * choose which avatar menu to offer.
     */
    val user: MutableLiveData<User> = MutableLiveData()
    /**
     * Kept apart from the base loading flag, so avatar progress shows on its own; each avatar
     * request sets it true first and false on success and on error.
     */
    val loadingAvatar: MutableLiveData<Boolean> = MutableLiveData()
    val avatarActions: SingleLiveEvent<List<BottomAction>> = SingleLiveEvent()
    val onFieldChanged: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Set only by getTimeFormat; sendTimeFormat signals onTimeFormatChanged but leaves this value
     * unchanged.
     */
    val dateFormat: MutableLiveData<String> = MutableLiveData()
    val onTimeFormatChanged: SingleLiveEvent<Unit> = SingleLiveEvent()

    val onAccountDeleted: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Runs once per instance, so the stream keeps feeding user for the ViewModel's lifetime;
     * stream errors go to logError, not onError.
     */
    init {
        profileFlow.getUser()
            .compose(rx.presentationFlowableTransformer())
            .subscribe(
                { user.postValue(it) },
                { logError(it) }
            )
            .toDisposable()
    }

    fun updateName(name: String) {
        loading.postValue(true)
        // retryCompletable is composed before the presentation transformer, so it wraps the raw
        // update call.
        profileFlow.updateUserName(name)
            .compose(retryCompletable())
            .compose(rx.presentationCompletableTransformer())
            .subscribe({
                loading.postValue(false)
                onFieldChanged.notify()
            }, {
                onError(it)
            })
            .toDisposable()
    }

    fun updateEmail(email: String) {
        loading.postValue(true)
        profileFlow.updateUserEmail(email)
            .compose(retryCompletable())
            .compose(rx.presentationCompletableTransformer())
            .subscribe({
                loading.postValue(false)
                onFieldChanged.notify()
            }, {
                onError(it)
            })
            .toDisposable()
    }

    fun sendTimeFormat(dateTimeFormat: String) {
        profileFlow.sendTimeFormat(dateTimeFormat)
            .compose(retrySingle())
            .compose(rx.presentationSingleTransformer())
            .subscribe(
                { onTimeFormatChanged.notify() },
                { onError(it) }
            ).toDisposable()
    }

    fun uploadAvatar(file: File) {
        loadingAvatar.postValue(true)
        // Unlike the other writes, no retry transformer is composed here, and failures go to
        // onErrorRetry instead of onError.
        profileFlow.updateUserAvatar(file)
            .compose(rx.presentationCompletableTransformer())
            .doOnError { loadingAvatar.postValue(false) }
            .subscribe(
                { loadingAvatar.postValue(false) },
                {
                    onErrorRetry(it)
                    loadingAvatar.postValue(false)
                }
            ).toDisposable()
    }

    fun removeAvatar() {
        loadingAvatar.postValue(true)
        profileFlow.removeUserAvatar()
            .compose(retryCompletable())
            .compose(rx.presentationCompletableTransformer())
            .subscribe(
                { loadingAvatar.postValue(false) },
                {
                    loadingAvatar.postValue(false)
                    onError(it)
                }
            ).toDisposable()
    }

    fun getTimeFormat() {
        profileFlow.getFormat()
            .compose(retrySingle())
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(onSuccess = {
                dateFormat.value = it.dateTimeFormat
            }, onError = {
                onError(it)
            }).toDisposable()
    }

    /**
     * Returns null and posts nothing before any user has loaded; a null or empty avatar offers the
     * upload actions and any other avatar the change actions, e.g. avatar null gives
     * PICKER_AVATAR_UPLOAD.
     */
    fun changeAvatar() = user.value?.run {
        if (avatar.isNullOrEmpty()) {
            avatarActions.postValue(Constants.UI.PICKER_AVATAR_UPLOAD)
        } else {
            avatarActions.postValue(Constants.UI.PICKER_AVATAR_CHANGE)
        }
    }

    /**
     * No retry is composed, so a wrong password fails at once; loading is lowered here only on
     * completion.
     */
    fun deleteUserProfile(password: String) {
        loading.postValue(true)
        profileFlow.deleteUserProfile(password)
            .compose(rx.presentationCompletableTransformer())
            .subscribeBy(onError = {
                // Map known server error bodies to readable messages
                if (it is HttpException) {
                    // The error body is read once into a string and then matched by substring.
                    val error = it.response()?.errorBody()?.string()
                    // For example, a body that contains "Password is incorrect." is reported as a
                    // new Throwable with just that message; a body without a known phrase passes
                    // the original HttpException on unchanged.
                    if (error?.contains("Password is incorrect.") == true) {
                        onError(Throwable("Password is incorrect."))
                    } else if (error?.contains("You have active locations") == true) {
                        onError(Throwable("Cannot delete the account. You have active locations."))
                    } else {
                        onError(it)
                    }
                } else {
                    onError(it)
                }
            }, onComplete = {
                loading.postValue(false)
                onAccountDeleted.postValue(Unit)
            }).toDisposable()
    }
}
