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
        // The list's scroll listener asks for a page while the first one is still loading; a page
        // fetched twice moves the paging on once, so the next page is not skipped.
        val requested = offset
        val data = flow
            .fetchLocations(requested)
            .compose(rx.presentationCompletableTransformer())
                    .compose(retryCompletable())
        toDisposable(data.subscribeBy(onError = {onErrorRetry(it)},onComplete = {
            if (offset == requested) incrementPagination()
            loading.postValue(false)
        }))
    }

}
