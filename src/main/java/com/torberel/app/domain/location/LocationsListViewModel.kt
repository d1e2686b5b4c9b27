package com.torberel.app.domain.location

import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.entity.Location
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class LocationsListViewModel(
    private val flow: LocationsFlow,
    private val rx: RxTransformers
) : BasePaginationViewModel() {

    val locations = MutableLiveData<List<Location>>()

    init {
        // Loaded pages arrive through this stream. fetchLocations only signals completion.
        toDisposable(flow.getLocations()
            .compose(rx.presentationFlowableTransformer())
                .subscribe({ locations.postValue(it) }, { this.onError(it) }))
    }
    fun fetchLocations() {
        loading.postValue(true)
        // The request takes the offset as it is at this call and moves it on when it starts, so
        // a page asked for before the previous one completes is the next page.
        val data = flow
            .fetchLocations(offset)
            .compose(rx.presentationCompletableTransformer())
                    .compose(retryCompletable())
                    .doOnSubscribe { incrementPagination() }
        toDisposable(data.subscribeBy(onError = {onErrorRetry(it)},onComplete = {
            loading.postValue(false)
        }))
    }

}
