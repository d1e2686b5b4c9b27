/*
 * Declares rate-interval operations for a location: a paged fetch, plus delete, update and add,
 * where update and add take their fields as a string map.
 */
package com.torberel.app.repository.price_per_kwh

import com.torberel.app.database.entity.RateInterval
import io.reactivex.Completable
import io.reactivex.Single

interface PricePerKwhRepository {

    fun fetchRateIntervals(locationId: Int, offset: Int): Single<List<RateInterval>>

    fun deleteRateInterval(locationId: Int, rangeId: Int): Completable

    fun updateRateInterval(locationId: Int, rangeId: Int, map: Map<String, String>): Completable

    fun addRateInterval(locationId: Int, map: Map<String, String>): Completable

}
