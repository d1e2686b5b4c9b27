/*
 * Implements the sensor repository by splitting two sources. getSensors reads the local database
 * as a Flowable. All other methods forward their arguments unchanged to the server communicator.
 * Nothing here writes fetched results into the database, so the Flowable only changes if other
 * code writes to it.
 */
package com.torberel.app.repository.sensors

import com.torberel.app.database.AppDatabase
import com.torberel.app.database.entity.Sensor
import com.torberel.app.network.communicator.server.TorberelCommunicator
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class SensorsRepositoryProvider(
    private val communicator: TorberelCommunicator,
    private val database: AppDatabase
) : SensorsRepository {

    /**
     * Comes from the sensor DAO's queryFlow, so subscribers see the stored list and its later
     * database changes rather than a server response.
     */
    override fun getSensors(): Flowable<List<Sensor>> = database.sensorDao().queryFlow()

    override fun fetchSensors(
        locationId: Int,
        offset: Int,
        sortType: String?,
        filterType: String?,
        isArchived: Boolean?
    ): Single<List<Sensor>> {
        // The nullable sort, filter and archive arguments go through as given; the communicator
        // alone decides how null is sent.
        return communicator.getSensors(locationId, offset, sortType, filterType, isArchived)
    }

    override fun fetchSensor(id: Int): Single<Sensor> {
        return communicator.getSensor(id)
    }

    override fun updateSensor(id: Int, sensor: Sensor): Single<Sensor> {
        return communicator.updateSensor(id, sensor)
    }

    /**
     * The parameter is named sensorId here but id in the interface; Kotlin matches overrides by
     * position, so the call behaves the same.
     */
    override fun deleteSensor(sensorId: Int): Completable {
        return communicator.deleteSensor(sensorId)
    }

    override fun postSensor(location: Int, name: String, voltage: Int, macAddress: String, phase: Int, wireType: String): Completable {
        return communicator.postSensor(location, name, voltage, macAddress, phase, wireType)
    }

}
