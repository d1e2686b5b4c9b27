/*
 * Declares paged loading, creation, update and deletion of rate intervals for a location.
 */
package com.torberel.app.usecases.price_per_kwh

import com.torberel.app.database.entity.RateInterval
import io.reactivex.Completable
import io.reactivex.Single

interface PricePerKwhFlow {

    fun fetchRateIntervals(locationId: Int, offset: Int): Single<List<RateInterval>>
    /**
     * rangeId selects the interval within the given location.
     */
    fun deleteRateInterval(
        locationId: Int,
        rangeId: Int
    ): Completable

    fun updateRateInterval(
        locationId: Int,
        rangeId: Int,
        map: Map<String, String>
    ): Completable

    /**
     * Fields for a new interval travel as a string-keyed map.
     */
    fun addRateInterval(
        locationId: Int,
        map: Map<String, String>
    ): Completable

}
