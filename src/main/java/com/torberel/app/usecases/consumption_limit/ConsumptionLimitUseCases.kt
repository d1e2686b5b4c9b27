/*
 * Implements ConsumptionLimitFlow by delegating each call to ConsumptionLimitRepository and
 * returning its RxJava results without changes.
 */
package com.torberel.app.usecases.consumption_limit

import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.repository.consumption_limit.ConsumptionLimitRepository

import io.reactivex.Completable
import io.reactivex.Single

class ConsumptionLimitUseCases(private val repository: ConsumptionLimitRepository) : ConsumptionLimitFlow {

    override fun fetchConsumptionLimits(sensorId: Int): Single<List<ConsumptionLimit>> {
        return repository.fetchConsumptionLimits(sensorId)
    }

    /**
     * Forwards sensorId and then limitId; both are Int, so swapping them would still compile.
     */
    override fun deleteConsumptionLimit(sensorId: Int, limitId: Int): Completable {
        return repository.deleteConsumptionLimit(sensorId, limitId)
    }

    /**
     * The same map reference is passed on as received; nothing here copies it, validates it or
     * fills in keys.
     */
    override fun addConsumptionLimit(sensorId: Int, map: Map<String, String>): Completable {
        return repository.addConsumptionLimit(sensorId, map)
    }
}
