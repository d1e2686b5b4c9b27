/*
 * Declares location access that mixes a local stream of stored locations with server operations.
 * These cover paged fetching with or without storage, creation, lookup, consumption, single-field
 * updates, deletion and the time-zone list. The Wi-Fi update is local only.
 */
package com.torberel.app.repository.locations

import com.torberel.app.database.entity.Location
import com.torberel.app.network.response.LocationConsumptionResponse
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface LocationsRepository {

    val locations: Flowable<List<Location>>
    /**
     * Completes once the fetched page has been stored. The locations themselves reach callers
     * through the locations stream, not through a return value.
     */
    fun fetchLocations(offset: Int): Completable
    /**
     * Returns the server page directly without storing it.
     */
    fun fetch(offset: Int): Single<List<Location>>
    fun addLocation(name: String, address: String, currency: String, zone: String): Single<Location>
    fun getLocation(id: Int): Single<Location>
    fun getLocationConsumption(id: Int): Single<LocationConsumptionResponse>
    fun updatePrice(id: Int, price: Float): Single<Location>
    fun updateCurrency(id: Int, currency: String): Single<Location>
    fun updateTimeZone(id: Int, timeZone: String): Single<Location>
    fun updateName(id: Int, name: String): Single<Location>
    fun updateAddress(id: Int, address: String): Single<Location>
    fun updateViewUnit(id: Int, viewUnit: String): Single<Location>
    fun deleteLocation(locationId: Int): Completable
    val timeZone: Single<List<TimeZoneObject>>
    fun updateWiFiParams(location: Location): Completable
    fun getLocationFromRoom(location: Int): Single<Location>
}
