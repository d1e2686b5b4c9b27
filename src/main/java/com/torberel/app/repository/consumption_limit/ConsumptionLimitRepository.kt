/*
 * Declares reading, deleting and adding the consumption limits of one sensor, where adding takes
 * the new limit's fields as a string map.
 */
package com.torberel.app.repository.consumption_limit

import com.torberel.app.database.entity.ConsumptionLimit

import io.reactivex.Completable
import io.reactivex.Single

interface ConsumptionLimitRepository {

    fun fetchConsumptionLimits(sensorId: Int): Single<List<ConsumptionLimit>>
    fun deleteConsumptionLimit(sensorId: Int, limitId: Int): Completable
    fun addConsumptionLimit(sensorId: Int, map: Map<String, String>): Completable

}
