/*
 * Exposes a paged list of notifications and the user's date-time format to the UI. The
 * notifications LiveData is fed only by the getNotifications stream subscribed in init.
 * fetchNotifications only triggers a load for the current offset and advances pagination, so new
 * pages arrive through that stream.
 */
package com.torberel.app.domain.notification

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.ui.notification.model.mapToUiModel
import com.torberel.app.ui.notification.model.NotificationUiModel
import com.torberel.app.usecases.notifications.NotificationsFlow
import com.torberel.app.usecases.profile.ProfileFlow
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class NotificationsListViewModel(
    private val flow: NotificationsFlow,
    private val profileFlow: ProfileFlow,
    private val rx: RxTransformers
) : BasePaginationViewModel() {

    val notifications = MutableLiveData<List<NotificationUiModel>>()
    val dateFormat = MutableLiveData<String>()

    init {
        flow
            .getNotifications()
            .compose(rx.presentationFlowableTransformer())
            .subscribeBy(
                onError = ::onError,
                onNext = {
                    notifications.postValue(it.mapToUiModel())
                }
            ).toDisposable()
    }

    fun fetchNotifications() {
        // The loading indicator is raised only for the first page, when the offset is 0.
        if (offset == 0) {
            loading.postValue(true)
        }
        flow
            .fetchNotifications(offset)
            .compose(rx.presentationCompletableTransformer())
            .compose(retryCompletable())
            .subscribe({
                // incrementPagination is reached only after the load completes, so a failed load
                // does not advance pagination.
                incrementPagination()
                loading.postValue(false)
            }, ::onError)
            .toDisposable()
    }

    fun getFormat() {
        profileFlow
            .getFormat()
            .compose(retrySingle())
            .compose(rx.presentationSingleTransformer())
            .subscribeBy(
                onError = ::onError,
                onSuccess = {
                    dateFormat.value = it.dateTimeFormat
                    Log.d("dateFormat", it.dateTimeFormat.toString())
                }
            )
            .toDisposable()
    }
}
