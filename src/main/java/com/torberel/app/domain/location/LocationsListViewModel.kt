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
        val data = flow
            .fetchLocations(offset)
            .compose(rx.presentationCompletableTransformer())
                    .compose(retryCompletable())
        toDisposable(data.subscribeBy(onError = {onErrorRetry(it)},onComplete = {
            incrementPagination()
            loading.postValue(false)
        }))
    }

}
