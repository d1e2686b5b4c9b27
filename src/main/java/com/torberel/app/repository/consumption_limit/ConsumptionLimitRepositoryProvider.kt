/*
 * Implements the consumption-limit contract by handing each call straight to the communicator with
 * its arguments unchanged. Nothing is cached or stored locally, so every result comes from the
 * server response. Errors surface only through the returned Single or Completable.
 */
package com.torberel.app.repository.consumption_limit

import com.torberel.app.database.entity.ConsumptionLimit
import com.torberel.app.network.communicator.server.TorberelCommunicator

import io.reactivex.Completable
import io.reactivex.Single

class ConsumptionLimitRepositoryProvider(
    private val communicator: TorberelCommunicator
) : ConsumptionLimitRepository {

    override fun fetchConsumptionLimits(sensorId: Int): Single<List<ConsumptionLimit>> {
        return communicator.getConsumptionLimits(sensorId)
    }

    override fun deleteConsumptionLimit(sensorId: Int, limitId: Int): Completable {
        return communicator.deleteConsumptionLimit(sensorId, limitId)
    }

    /**
     * The map goes to the communicator exactly as given, and neither its keys nor its values are
     * checked here.
     */
    override fun addConsumptionLimit(sensorId: Int, map: Map<String, String>): Completable {
        return communicator.addConsumptionLimit(sensorId, map)
    }

}
