/*
 * Implements LocationsFlow by forwarding every call to LocationsRepository with its arguments
 * unchanged. The expression bodies let Kotlin infer each return type from the repository member.
 */
package com.torberel.app.usecases.locations

import com.torberel.app.database.entity.Location
import com.torberel.app.repository.locations.LocationsRepository

/**
 * Holds no state besides the repository, so instances can be shared or recreated freely.
 */
class LocationsUseCases(private val repository: LocationsRepository) : LocationsFlow {
    /**
     * Reads the repository's locations property rather than calling a method; its type must stay
     * Flowable<List<Location>> to satisfy the interface.
     */
    override fun getLocations() = repository.locations
    override fun fetchLocations(offset: Int) = repository.fetchLocations(offset)
    override fun fetch(offset: Int) = repository.fetch(offset)
    override fun addLocation(
        name: String,
        address: String,
        currency: String,
        zone: String
    ) = repository.addLocation(name, address, currency, zone)

    override fun getLocation(id: Int) = repository.getLocation(id)
    override fun getLocationConsumption(id: Int) = repository.getLocationConsumption(id)
    override fun updatePrice(id: Int, price: Float) = repository.updatePrice(id, price)
    override fun updateCurrency(id: Int, currency: String) = repository.updateCurrency(id, currency)
    override fun updateTimeZone(id: Int, timeZone: String) = repository.updateTimeZone(id, timeZone)
    override fun updateName(id: Int, name: String) = repository.updateName(id, name)
    override fun updateAddress(id: Int, address: String) = repository.updateAddress(id, address)
    override fun updateViewUnit(id: Int, viewUnit: String) = repository.updateViewUnit(id, viewUnit)
    override fun deleteLocation(locationId: Int) = repository.deleteLocation(locationId)
    /**
     * Likewise reads the timeZone property; if its inferred type differs from
     * Single<List<TimeZoneObject>>, this override stops compiling.
     */
    override fun getTimeZone() = repository.timeZone
    override fun updateWiFiParams(location: Location) = repository.updateWiFiParams(location)
    override fun getLocationFromRoom(location: Int) = repository.getLocationFromRoom(location)
}
