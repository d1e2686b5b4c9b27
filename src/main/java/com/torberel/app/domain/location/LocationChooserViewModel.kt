/*
 * Loads locations one page at a time from LocationsFlow and publishes them as tick-picker actions,
 * marking the location that matches the saved preference for the chooser's current flow. The
 * screen sets locationFlow and then calls fetch for each page. The base class supplies offset,
 * loading and error handling.
 */
package com.torberel.app.domain.location

import androidx.lifecycle.MutableLiveData

import com.torberel.app.base.BasePaginationViewModel
import com.torberel.app.database.dictionary.LocationChooserFlow
import com.torberel.app.database.entity.Location
import com.torberel.app.usecases.locations.LocationsFlow
import com.torberel.app.utils.Preference
import com.torberel.app.utils.SingleLiveEvent
import com.torberel.app.utils.rx.RxTransformers
import com.torberel.app.widget.tickbottompicker.TickBottomAction

class LocationChooserViewModel(private val flow: LocationsFlow,
                               private val rx: RxTransformers): BasePaginationViewModel() {

    val locations = SingleLiveEvent<List<TickBottomAction>>()

    /**
     * This is read when each page arrives, not when fetch is called. If it is unset, the home
     * location decides which entry is ticked.
     */
    val locationFlow = MutableLiveData<LocationChooserFlow>()

    fun fetch(): Boolean {
        // offset is read when fetch is called, while incrementPagination runs only once the
        // request is subscribed.
        return flow.fetch(offset)
                .compose(rx.presentationSingleTransformer())
                .doOnSubscribe { incrementPagination() }
                .subscribe({
                    loading.postValue(false)
                    // A location is ticked when it is the one currently selected for the active flow
                    locations.postValue(it.map { location: Location ->
                        return@map TickBottomAction(location.id == when(locationFlow.value) {
                            LocationChooserFlow.HOME -> Preference.homeLocationId
                            LocationChooserFlow.NOTIFICATION -> Preference.notificationLocationId
                            else -> Preference.homeLocationId
                        }, location)
                    })
                }, this::logError)
                .toDisposable()
    }

}
