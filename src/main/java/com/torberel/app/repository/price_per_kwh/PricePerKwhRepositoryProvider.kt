/*
 * Passes each rate-interval call straight to the server communicator without local storage. Only
 * fetchRateIntervals alters the data, by flagging each returned interval as remote before handing
 * the page to the caller.
 */
package com.torberel.app.repository.price_per_kwh

import com.torberel.app.database.entity.RateInterval
import com.torberel.app.network.communicator.server.TorberelCommunicator
import io.reactivex.Completable
import io.reactivex.Single

class PricePerKwhRepositoryProvider(private val communicator: TorberelCommunicator) :
    PricePerKwhRepository {

    override fun fetchRateIntervals(locationId: Int, offset: Int): Single<List<RateInterval>> {
        return communicator.getRateIntervals(locationId, offset)
            .map { list ->
                list.map { interval ->
                    interval.apply {
                        // Set on every fetched interval, so callers can tell them apart from
                        // intervals where this flag is not set.
                        isRemote = true
                    }
                }.toList()
            }
    }

    override fun deleteRateInterval(locationId: Int, rangeId: Int): Completable {
        return communicator.deleteRateInterval(locationId, rangeId)
    }

    override fun updateRateInterval(
        locationId: Int,
        rangeId: Int,
        map: Map<String, String>
    ): Completable {
        // The map is handed on unchanged; no keys are checked or added here.
        return communicator.updateRateInterval(locationId, rangeId, map)
    }

    override fun addRateInterval(
        locationId: Int,
        map: Map<String, String>
    ): Completable {
        return communicator.addRateInterval(locationId, map)
    }

}
