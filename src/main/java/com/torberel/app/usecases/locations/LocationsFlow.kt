/*
 * Declares the location operations the UI layer depends on. It covers an observable list of
 * locations, paged refreshes, creation, updates to single fields that each emit the resulting
 * Location, deletion, time-zone lookup and consumption data. The data types come from the
 * database, network and UI model packages.
 */
package com.torberel.app.usecases.locations

import com.torberel.app.database.entity.Location
import com.torberel.app.network.response.LocationConsumptionResponse
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface LocationsFlow {

    fun getLocations(): Flowable<List<Location>>
    /**
     * Emits no data, only completion or error; fetch with the same offset instead emits the loaded
     * page as a list.
     */
    fun fetchLocations(offset: Int): Completable
    fun fetch(offset: Int): Single<List<Location>>
    fun addLocation(
        name: String,
        address: String,
        currency: String,
        zone: String
    ): Single<Location>

    fun getLocation(id: Int): Single<Location>
    fun getLocationConsumption(id: Int): Single<LocationConsumptionResponse>
    /**
     * Each update method changes one field of the location with the given id and emits the
     * Location that results.
     */
    fun updatePrice(id: Int, price: Float): Single<Location>
    fun updateCurrency(id: Int, currency: String): Single<Location>
    fun updateTimeZone(id: Int, timeZone: String): Single<Location>
    fun updateName(id: Int, name: String): Single<Location>
    fun updateAddress(id: Int, address: String): Single<Location>
    fun updateViewUnit(id: Int, viewUnit: String): Single<Location>
    fun deleteLocation(locationId: Int): Completable
    fun getTimeZone(): Single<List<TimeZoneObject>>
    /**
     * Takes a whole Location rather than an id and a value, and reports only success or failure.
     */
    fun updateWiFiParams(location: Location): Completable
    fun getLocationFromRoom(location: Int): Single<Location>
}
