/*
 * Declares how a sensor's consumption limits are listed, added from a string map and deleted by
 * limit id.
 */
package com.torberel.app.usecases.consumption_limit

import com.torberel.app.database.entity.ConsumptionLimit

import io.reactivex.Completable
import io.reactivex.Single

interface ConsumptionLimitFlow {

    fun fetchConsumptionLimits(sensorId: Int): Single<List<ConsumptionLimit>>

    /**
     * Keys and values are plain strings, and this contract puts no restriction on which keys are
     * present.
     */
    fun addConsumptionLimit(sensorId: Int, map: Map<String, String>): Completable

    fun deleteConsumptionLimit(sensorId: Int, limitId: Int): Completable
}
