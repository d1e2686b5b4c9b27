/*
 * Combines the server communicator with the local database, so that most server reads and writes
 * of a location also refresh the stored copy, while locations streams the stored list.
 * fetchLocations treats offset 0 as a fresh listing and inserts each fetched page, whereas fetch
 * skips storage entirely. getLocation, getLocationFromRoom and the single-field updates pass the
 * server's returned location through saveLocation, which writes it to the database before emitting
 * it. Deletion goes to the server first and removes the local row only after that call succeeds.
 */
package com.torberel.app.repository.locations

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.Location
import com.torberel.app.network.communicator.server.TorberelCommunicator
import com.torberel.app.network.response.LocationConsumptionResponse
import com.torberel.app.ui.sensors.detail.model.TimeZoneObject
import com.torberel.app.utils.extensions.asSingle

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleTransformer

class LocationsRepositoryProvider(
    private val communicator: TorberelCommunicator,
    private val database: AppDatabase
) : LocationsRepository {

    override val locations: Flowable<List<Location>>
        get() = database.locationDao().queryFlow()

    override fun fetchLocations(offset: Int): Completable {
        return communicator.getLocations(offset)
            .flatMap {
                // Offset 0 is treated as the start of a listing and triggers deleteAll. For any
                // other offset the stored rows are left in place, and the new page is inserted
                // alongside them.
                if (offset == 0) {
                    database.locationDao().deleteAll()
                }

                // Wraps the same page back into a Single so that flatMapCompletable can pass it to
                // insertList.
                it.asSingle()
            }
            .flatMapCompletable { database.locationDao().insertList(it) }
    }

    override fun fetch(offset: Int): Single<List<Location>> {
        return communicator.getLocations(offset)
    }

    override fun addLocation(name: String, address: String, currency: String, zone: String): Single<Location> {
        // The rate-interval cache is cleared first, and the server request is subscribed only
        // after that completes. If clearing fails, no location is created. The new location is
        // returned without being saved locally.
        return database.rateIntervalDao().clearCache().andThen(communicator.addLocation(name, address, currency, zone))
    }

    override fun getLocation(id: Int): Single<Location> {
        return communicator.getLocation(id).compose(saveLocation())
    }

    override fun getLocationConsumption(id: Int): Single<LocationConsumptionResponse> {
        return communicator.getLocationConsumption(id)
    }

    override fun updatePrice(id: Int, price: Float): Single<Location> {
        // The price is sent under the defaultPrice key in its toString form, so 1.5f becomes
        // "1.5".
        return communicator.updateLocation(id, mapOf(Pair("defaultPrice", price.toString()))).compose(saveLocation())
    }

    override fun updateCurrency(id: Int, currency: String): Single<Location> {
        return communicator.updateLocation(id, mapOf(Pair("currency", currency))).compose(saveLocation())
    }

    override fun updateTimeZone(id: Int, timeZone: String): Single<Location> {
        return communicator.updateLocation(id, mapOf(Pair("timeZoneRegion", timeZone))).compose(saveLocation())
    }

    override fun updateName(id: Int, name: String): Single<Location> {
        return communicator.updateLocation(id, mapOf(Pair("name", name))).compose(saveLocation())
    }

    override fun updateAddress(id: Int, address: String): Single<Location> {
        return communicator.updateLocation(id, mapOf(Pair("address", address))).compose(saveLocation())
    }

    override fun updateViewUnit(id: Int, viewUnit: String): Single<Location> {
        return communicator.updateLocation(id, mapOf(Pair("viewUnit", viewUnit))).compose(saveLocation())
    }

    override fun deleteLocation(locationId: Int): Completable {

        // If the server call fails, andThen never subscribes to the local delete, so the stored
        // row remains.
        return communicator.deleteLocation(locationId)
            .andThen(database.locationDao().deleteById(locationId))
    }

    override val timeZone: Single<List<TimeZoneObject>>
        get() = communicator.getTimeZone()

    override fun updateWiFiParams(location: Location): Completable {
        // Writes only to the database, and nothing is sent to the server.
        return database.locationDao().updateItem(location)
    }

    /**
     * Follows the same chain as getLocation: a server read, then saveLocation stores the result
     * and emits it again.
     */
    override fun getLocationFromRoom(location: Int): Single<Location> {
        return communicator.getLocation(location).compose(saveLocation())
    }

    /**
     * Shared by getLocation, getLocationFromRoom and every update method. Each emitted location is
     * written with updateItem, and the same object is emitted only after that write completes. A
     * database error therefore fails the whole Single even when the server call succeeded.
     */
    private fun saveLocation(): SingleTransformer<Location, Location> {
        return SingleTransformer {
            it.flatMap { location ->
                database.locationDao().updateItem(location)
                    .andThen(location.asSingle())
            }
        }
    }
}
