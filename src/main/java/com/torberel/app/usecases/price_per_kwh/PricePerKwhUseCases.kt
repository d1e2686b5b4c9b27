/*
 * Implements PricePerKwhFlow by forwarding each call to PricePerKwhRepository, with locationId
 * always passed first.
 */
package com.torberel.app.usecases.price_per_kwh

import com.torberel.app.repository.price_per_kwh.PricePerKwhRepository

class PricePerKwhUseCases(private val repository: PricePerKwhRepository) : PricePerKwhFlow {
    override fun fetchRateIntervals(locationId: Int, offset: Int) =
        repository.fetchRateIntervals(locationId, offset)

    override fun deleteRateInterval(locationId: Int, rangeId: Int) =
        repository.deleteRateInterval(locationId, rangeId)

    /**
     * The map is passed along as it is; key names and value formats are left to the repository.
     */
    override fun updateRateInterval(locationId: Int, rangeId: Int, map: Map<String, String>) =
        repository.updateRateInterval(locationId, rangeId, map)

    /**
     * The Completable carries no created interval, so callers that need it must reload, for
     * example with fetchRateIntervals.
     */
    override fun addRateInterval(locationId: Int, map: Map<String, String>) =
        repository.addRateInterval(locationId, map)
}
