/*
 * Streams the event list from EventsFlow as soon as the view model is built and maps each emitted
 * list to UI models for events.
 */
package com.torberel.app.domain.sensor

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.ui.sensors.detail.model.EventUiModel
import com.torberel.app.ui.sensors.detail.model.mapToUiModel
import com.torberel.app.usecases.events.EventsFlow
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import io.reactivex.rxkotlin.subscribeBy

class SensorEventViewModel(
    private val flow: EventsFlow,
    private val rx: RxTransformers
) : BasePaginationViewModel() {

    val events = MutableLiveData<List<EventUiModel>>()
    val empty = SingleLiveEvent<Boolean>()

    /**
     * The subscription starts in init, so the view model needs no fetch call. Each Flowable
     * emission replaces events with the newly mapped list.
     */
    init {
        Log.d("sensorDateTime","startInit")
        toDisposable(
            flow.getEvents()
                .compose(rx.presentationFlowableTransformer())
                .subscribeBy(onError = ::onError, onNext = {
                    if(it.isEmpty()) {
                        // Posted only as true and never reset to false, so an observer hears about
                        // each empty emission. The empty list is still mapped and posted below.
                        empty.postValue(true)
                    }

                    for (event in it)
                    {
                        Log.d("sensorDateTime"," event time = "+event.sensorDatetime)
                        Log.d("sensorDateTime"," checkNextStep")
                    }


                    events.postValue(it.mapToUiModel())
                })
        )
    }
}
